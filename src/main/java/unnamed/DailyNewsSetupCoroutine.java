/*
 * Advances a daily-news setup flow by one step when the shared setup state is Next, and leaves it
 * unchanged otherwise. On API 33 and above without the notification permission, it sets WaitNotif.
 * It then either requests the permission through the scope's registered launcher or, if it asked
 * before and no rationale can be shown, opens the app's notification settings. Otherwise it checks
 * exact-alarm scheduling and, when that is unavailable, sets WaitExact and opens the exact-alarm
 * settings. When exact alarms work, it creates the daily_news channel and ends in WaitBattery or
 * Idle, depending on the saved plan and battery-optimization state.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import gallery.artcanvas.app.ArtCanvasApp;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class DailyNewsSetupCoroutine extends CoroutineImpl implements Function2 {
    public final Context $context;
    public final Activity $activity;
    public final PermissionHost $scope;
    /**
     * Read and written by invokeSuspend: only Next triggers work, and each run that does work
     * leaves WaitNotif, WaitExact, WaitBattery or Idle behind.
     */
    public final StateHolder $setupState;
    /**
     * Records whether the notification permission was already requested; it is set to true just
     * before the request is launched and later decides when to send the user to settings instead.
     */
    public final StateHolder $askedNotif;
    public final ArtCanvasApp $app;
    public final String $channelSuffix;
    /**
     * Set to "alarm" while exact alarms are unavailable and cleared to null once they are
     * available.
     */
    public final StateHolder $alarmType;

    public DailyNewsSetupCoroutine(Context context,
            Activity activity, PermissionHost scope,
            StateHolder setupState, StateHolder
            askedNotif, ArtCanvasApp app, String channelSuffix,
            StateHolder alarmType, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$activity = activity;
        this.$scope = scope;
        this.$setupState = setupState;
        this.$askedNotif = askedNotif;
        this.$app = app;
        this.$channelSuffix = channelSuffix;
        this.$alarmType = alarmType;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        DailyNewsSetupCoroutine coroutine = (DailyNewsSetupCoroutine) create((Continuation) completion, coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        String str = this.$channelSuffix;
        StateHolder stateHolder = this.$alarmType;
        return new DailyNewsSetupCoroutine(this.$context, this.$activity,
                this.$scope, this.$setupState, this.$askedNotif, this.$app, str, stateHolder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result, before any state is touched.
        ResultKt.throwOnFailure(obj);
        StateHolder stateHolder = this.$setupState;
        // For any other setup state this run does nothing and just returns Unit.
        if (((SetupState) stateHolder.getValue()) == SetupState.Next) {
            int sdkInt = Build.VERSION.SDK_INT;
            // Chooses between opening settings (true) and requesting the permission (false); it
            // stays false unless the permission was asked for before.
            boolean z = false;
            Context context = this.$context;
            if (sdkInt >= 33 && LocaleEntryFactory.getPermissionState(context) != 0) {
                stateHolder.setValue(SetupState.WaitNotif);
                StateHolder stateHolder2 = this.$askedNotif;
                boolean asked = (Boolean) stateHolder2.getValue();
                // After an earlier request, go to the settings once no rationale can be shown any more.
                if (sdkInt >= 33 && asked && sdkInt >= 33) {
                    Activity activity = this.$activity;
                    if (LocaleEntryFactory.getPermissionState(activity) != 0) {
                        if (sdkInt >= 33) {
                            if (sdkInt >= 32) {
                                z = activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                            } else if (sdkInt == 31) {
                                try {
                                    PackageManager packageManager = activity.getApplication().getPackageManager();
                                    Class[] parameterTypes = {String.class};
                                    z = (Boolean) PackageManager.class
                                            .getMethod("shouldShowRequestPermissionRationale", parameterTypes)
                                            .invoke(packageManager, "android.permission.POST_NOTIFICATIONS");
                                } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                                    z = activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                                }
                            } else {
                                z = activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
                            }
                        }
                        // Inverts the rationale flag: asked before with rationale true gives
                        // false, so the permission is requested again, while rationale false gives
                        // true, so the settings page opens.
                        z ^= true;
                    }
                }
                // True here means the request was already made and no rationale is shown, so the
                // system dialog is skipped in favour of the settings page.
                if (z) {
                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        Uri uri = Uri.parse("package:" + context.getPackageName());
                        context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri));
                    }
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // Marks the permission as asked before launching, so the next run can tell a
                    // repeated denial apart from a first request.
                    stateHolder2.setValue(Boolean.TRUE);
                    RegisteredLauncher launcher = this.$scope.launcherHolder.launcher;
                    if (launcher != null) {
                        ResultRegistry resultRegistry = launcher.registry;
                        LinkedHashMap keyToCode = resultRegistry.keyToCode;
                        ArrayList launchedKeys = resultRegistry.launchedKeys;
                        String key = launcher.key;
                        Object code = keyToCode.get(key);
                        ActivityLauncher contract = launcher.contract;
                        if (code != null) {
                            int intValue = ((Number) code).intValue();
                            // The key is recorded as launched before the launch call and removed
                            // again if the call throws, so a failed launch leaves no launched key;
                            // the exception is then rethrown.
                            launchedKeys.add(key);
                            try {
                                resultRegistry.launch(intValue, contract);
                            } catch (Exception e) {
                                launchedKeys.remove(key);
                                throw e;
                            }
                        } else {
                            // A missing request code means the launcher's key was never registered
                            // with the registry, so nothing is launched.
                            Logger.illegalArgument("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                                    + " and input android.permission.POST_NOTIFICATIONS. You must ensure the ActivityResultLauncher is registered before calling launch().");
                        }
                    } else {
                        Logger.warn("Launcher has not been initialized");
                    }
                }
            } else {
                ArtCanvasApp artCanvasApp = this.$app;
                boolean canScheduleExact;
                // With the saved plan enabled, only the exact-alarm capability is read; otherwise
                // event 6 is dispatched first, and if exact alarms are unavailable event 7 is
                // dispatched and the scheduler's alarms are cancelled.
                if (artCanvasApp.settings().readState().planEnabled) {
                    canScheduleExact = artCanvasApp.getScheduler().canScheduleExact();
                } else {
                    PlaybackScheduler scheduler = artCanvasApp.getScheduler();
                    PlaybackScheduler delegate = (PlaybackScheduler) scheduler.delegate;
                    delegate.dispatch(new ScheduleEvent((byte) 6));
                    canScheduleExact = scheduler.canScheduleExact();
                    if (!canScheduleExact) {
                        delegate.dispatch(new ScheduleEvent((byte) 7));
                        scheduler.cancelAlarms();
                    }
                }
                StateHolder stateHolder3 = this.$alarmType;
                if (!canScheduleExact) {
                    stateHolder3.setValue("alarm");
                    stateHolder.setValue(SetupState.WaitExact);
                    // The settings action carries the package URI so the screen opens for this
                    // app; the details page is the fallback if no activity handles it.
                    Intent settingsIntent = new Intent(
                            "android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                    settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
                    try {
                        context.startActivity(settingsIntent);
                    } catch (ActivityNotFoundException unused2) {
                        Uri uri2 = Uri.parse("package:" + context.getPackageName());
                        Intent intent3 =
                                new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri2);
                        context.startActivity(intent3);
                    }
                } else {
                    Integer smartMode = null;
                    stateHolder3.setValue(null);
                    NotificationManager systemService = context.getSystemService(NotificationManager.class);

                    String text = LocalizedStrings.lookup(this.$channelSuffix, StringKey.TAB_NEWS);
                    // Channel id daily_news with importance 4 (high); its name and description
                    // come from the localized strings for channelSuffix, and it is made silent,
                    // public on the lock screen and badge-free.
                    NotificationChannel notificationChannel = new NotificationChannel("daily_news", text, 4);
                    notificationChannel.setDescription(LocalizedStrings.lookup(this.$channelSuffix, StringKey.ALARM_BODY));
                    notificationChannel.setSound(null, null);
                    notificationChannel.enableVibration(false);
                    notificationChannel.setLockscreenVisibility(1);
                    notificationChannel.setShowBadge(false);
                    systemService.createNotificationChannel(notificationChannel);
                    // The saved state is read again after the channel is created; its planEnabled
                    // and promptedBatteryOptimization fields decide the last step.
                    PlaybackState2 state = artCanvasApp.settings().readState();
                    boolean z2 = state.planEnabled;
                    boolean isIgnoringBatteryOptimizations = context.getSystemService(PowerManager.class).isIgnoringBatteryOptimizations(context.getPackageName());
                    try {
                        // A failed read of SmartModeStatus is ignored and leaves smartMode null,
                        // which counts as restricted unless optimizations are already ignored.
                        smartMode = Settings.System.getInt(context.getContentResolver(), "SmartModeStatus");
                    } catch (Exception e) {
                    }
                    // Battery use counts as unrestricted when optimizations are ignored or SmartModeStatus is 4.
                    int z3 = !isIgnoringBatteryOptimizations && (smartMode == null || smartMode.intValue() != 4) ? 0 : 1;
                    boolean z4 = state.promptedBatteryOptimization;
                    // Battery optimization is requested only when the plan is enabled, battery use
                    // is restricted and no prompt was shown before; for example, plan on, z3 0 and
                    // not prompted gives WaitBattery, while any of those failing gives Idle.
                    if (z2 && z3 == 0 && !z4) {
                        stateHolder.setValue(SetupState.WaitBattery);
                        Compat.requestIgnoreBatteryOptimizations(context);
                    } else {
                        stateHolder.setValue(SetupState.Idle);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
