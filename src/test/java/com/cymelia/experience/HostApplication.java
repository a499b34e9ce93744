package com.cymelia.experience;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import org.robolectric.Robolectric;
import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

import com.cymelia.experience.utils.ExperienceApplication;

/**
 * The app's ExperienceApplication as Android starts it: Android installs the manifest's content
 * providers (Firebase's, WorkManager's, ML Kit's, the crash handler's) before Application.onCreate;
 * Robolectric, the host here, doesn't, so this does that first. Android also creates a bound
 * service and hands its binder and name to the caller; here the app's own services are created
 * and given to Robolectric's bindService for that (a service that only the system may bind, the
 * print service, is left to the system's stand-in). Each test is a new run of the app, as a new
 * process would be (NewProcess).
 */
public class HostApplication extends ExperienceApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        /* A test before this one may have run on another Application, which NewProcess didn't follow. */
        afterTest(null);
        /* Android calls onServiceDisconnected only when a service's process is lost, not on unbind. */
        shadowOf(this).setUnbindServiceCallsOnServiceDisconnected(false);
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance();
                provider.attachInfo(this, info);
            }
            ServiceInfo[] services = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_SERVICES).services;
            for (ServiceInfo info : services) {
                if (info.name.startsWith("com.cymelia.") && info.permission == null) {
                    Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
                    ComponentName name = new ComponentName(this, type);
                    Intent intent = new Intent().setComponent(name);
                    Service service = Robolectric.buildService(type, intent).create().get();
                    shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            NewProcess.clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
