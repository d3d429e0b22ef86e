package unnamed;

import androidx.lifecycle.ViewModelStore;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each role keeps its collaborator in target, and each callback casts target to the type its role
 * needs. Use an instance only through the role its constructor or caller set up; any other call
 * fails with ClassCastException.
 * The library roles R8 had merged in stand unchanged in DelegatingHandlerCopies; the app keeps
 * the holder of a target.
 */
public final class DelegatingHandler {
    public Object target;





    public DelegatingHandler(Object obj) {
        this.target = obj;
    }

    public DelegatingHandler() {}






}
