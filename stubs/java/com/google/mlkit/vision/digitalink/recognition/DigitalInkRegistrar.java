package com.google.mlkit.vision.digitalink.recognition;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in part of ML Kit digital ink (the library isn't served by the registry): registers with
 * ML Kit the manager that RemoteModelManager uses for {@link DigitalInkRecognitionModel}. The
 * stand-in recognizer needs no model file, so a download fetches nothing and only marks the
 * model downloaded for this process.
 */
public final class DigitalInkRegistrar implements ComponentRegistrar {
    private static final Set<DigitalInkRecognitionModel> downloaded =
            Collections.synchronizedSet(new HashSet<>());

    @Override
    public List<Component<?>> getComponents() {
        RemoteModelManagerInterface<DigitalInkRecognitionModel> manager = new RemoteModelManagerInterface<DigitalInkRecognitionModel>() {
            @Override
            public Task<Void> deleteDownloadedModel(DigitalInkRecognitionModel model) {
                downloaded.remove(model);
                return Tasks.forResult(null);
            }

            @Override
            public Task<Void> download(DigitalInkRecognitionModel model, DownloadConditions conditions) {
                downloaded.add(model);
                return Tasks.forResult(null);
            }

            @Override
            public Task<Set<DigitalInkRecognitionModel>> getDownloadedModels() {
                synchronized (downloaded) {
                    return Tasks.forResult(new HashSet<>(downloaded));
                }
            }

            @Override
            public Task<Boolean> isModelDownloaded(DigitalInkRecognitionModel model) {
                return Tasks.forResult(downloaded.contains(model));
            }
        };
        return Collections.<Component<?>>singletonList(Component.intoSet(
                new RemoteModelManager.RemoteModelManagerRegistration(DigitalInkRecognitionModel.class, () -> manager),
                RemoteModelManager.RemoteModelManagerRegistration.class));
    }
}
