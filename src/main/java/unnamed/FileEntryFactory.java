package unnamed;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.io.File;

public final class FileEntryFactory extends Lambda implements Function1
{

    final Context scope;

    /**
     * Each call builds a new repository with the held context; nothing is cached.
     */
    public final DesignRepository invoke(File file)
    {
        Preconditions2.checkNotNullParameter(file, "it");
        return new StickerRepository(scope, file);

    }

    @Override
    public Object invoke(Object o)
    {
        return invoke((File) o);
    }

    public FileEntryFactory(Context taskScope)
    {
        super(1);
        scope = taskScope;
    }
}
