/*
 * Drives HomePage under Robolectric: the paper and store buttons, sharing from the menu and the
 * drawer with its storage-permission dialog, the remote-config update prompt and back handling.
 * Every test builds a fresh activity through start(). Started intents come off the shadow queue,
 * and dialogs and toasts come from Robolectric's shadows. Time passes only through idleFor on the
 * paused main looper. Remote values are read from a properties file named by a system property and
 * emptied after each test; FileProvider's static cache is cleared before each test.
 */
package com.brimenex.upscmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.brimenex.upscmarks.Modals.MarksMagic;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
  private final Application app = RuntimeEnvironment.getApplication();

  private HomePage start() {
    return Robolectric.buildActivity(HomePage.class).setup().get();
  }

  /**
   * Moves the paused main looper's clock forward and runs each task that falls due; 0 runs only
   * tasks already due.
   */
  private static void idleFor( long millis ) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  // the drawer's slide runs on draw, which nothing does here: one frame once its time is up
  private static void settleDrawer( HomePage home ) {
    idleFor(1000);
    home.drawerLayout.computeScroll();
    idleFor(0);
  }

  private static AlertDialog latestDialog() {
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  // the next started activity is the chooser of a share that carries the screenshot
  private void assertSharedScreenshot( HomePage home ) {
    // getNextStartedActivity takes the intent off the queue, so each call sees the next start.
    Intent chooser = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("com.whatsapp", share.getPackage());
    Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.brimenex.upscmarks.fileprovider", uri.getAuthority());
    // A non-empty image under the cache's UnusedData folder shows that the screenshot was written
    // before it was shared.
    assertTrue(new File(app.getCacheDir(), "UnusedData/Sharedata.png").length() > 0);
  }

  // FileProvider keeps the paths of the first test's data folder in a static cache
  @Before
  public void clearFileProviderCache() throws Exception {
    Field cache = FileProvider.class.getDeclaredField("sCache");
    cache.setAccessible(true);
    ((Map<?, ?>) cache.get(null)).clear();
  }

  /**
   * Writes the text to a new temporary properties file and points the system property at it, so
   * the next fetch loads exactly these pairs.
   */
  private static void remoteValues( String values ) throws Exception {
    File config = File.createTempFile("remote", ".properties");
    try( FileWriter out = new FileWriter(config) ) {
      out.write(values);
    }
    System.setProperty("upscmarks.remoteconfig", config.getPath());
  }

  // the remote config instance outlives a test: its active values are emptied again
  @After
  public void clearRemoteConfig() throws Exception {
    // Fetching and activating an empty file replaces the active values, so every key reads "" in
    // the next test.
    remoteValues("");
    FirebaseRemoteConfig.getInstance().fetch();
    FirebaseRemoteConfig.getInstance().activate();
    // With the property gone, fetch fails and activate finds nothing, so a test that never calls
    // remoteValues keeps empty values.
    System.clearProperty("upscmarks.remoteconfig");
  }

  @Test
  public void paperButtonsOpenMarksEntry() {
    HomePage home = start();
    // The two buttons must send the exact strings MarksMagic compares, or both would open the Csat
    // form.
    home.views.prelimsButton.performClick();
    Intent gs = shadowOf(home).getNextStartedActivity();
    assertEquals(MarksMagic.class.getName(), gs.getComponent().getClassName());
    assertEquals("Prelims", gs.getStringExtra("MyBanner"));
    home.views.csatButton.performClick();
    assertEquals("Csat", shadowOf(home).getNextStartedActivity().getStringExtra("MyBanner"));
  }

  @Test
  public void storeButtonsOpenTheirAddresses() {
    HomePage home = start();
    home.views.developerButton.performClick();
    Intent dev = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, dev.getAction());
    assertEquals("https://play.google.com/store/apps/dev?id=1234567890123456789", dev.getDataString());
    home.views.booksButton.performClick();
    assertEquals("https://play.google.com/store/search?q=ALEX%20SAMPLE&c=books",
        shadowOf(home).getNextStartedActivity().getDataString());
  }

  @Test
  public void shareMenuSendsScreenshotOrToastsWithoutWhatsapp() {
    // Read permission alone lets this share go straight through, with no dialog.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    HomePage home = start();
    assertTrue(shadowOf(home).clickMenuItem(R.id.item1));
    assertSharedScreenshot(home);

    // From here on, startActivity throws for intents that no activity resolves, as on a device
    // without the com.whatsapp package, so the toast is expected instead.
    shadowOf(app).checkActivities(true);
    shadowOf(home).clickMenuItem(R.id.item1);
    assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void withoutPermissionTheDialogAsksForIt() {
    HomePage home = start();
    // With neither permission granted, the call shows a dialog rather than sharing.
    home.shareScreenshot();
    AlertDialog dialog = latestDialog();
    assertTrue(dialog.isShowing());
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // The button's dismissal is posted, so the looper must run before isShowing is read.
    idleFor(0);
    assertFalse(dialog.isShowing());

    home.shareScreenshot();
    latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleFor(0);
    // The request is only recorded; Robolectric never answers it, so the result is delivered by
    // hand below with the same code 101.
    assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);
    assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

    home.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
        new int[]{PackageManager.PERMISSION_DENIED});
    assertEquals("Storage Permission Denied", ShadowToast.getTextOfLatestToast());

    // write granted without read: read is asked for
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    home.shareScreenshot();
    assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
        shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    home.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
        new int[]{PackageManager.PERMISSION_GRANTED});
    assertSharedScreenshot(home);
  }

  @Test
  public void drawerShareClosesDrawerThenShares() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    HomePage home = start();
    home.drawerLayout.openDrawer(Gravity.START, false);
    // Goes through the navigation item listener, as a tap would.
    assertTrue(home.navigationView.getMenu().performIdentifierAction(R.id.nav_share, 0));
    settleDrawer(home);
    assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
    // About a second after the tap nothing has started yet; the share starts within the next
    // second, after the drawer has closed.
    assertNull(shadowOf(home).getNextStartedActivity());
    idleFor(1000);
    assertSharedScreenshot(home);
  }

  @Test
  public void remoteVersionAboveInstalledBringsUpdatePrompt() throws Exception {
    // With version 3, seven seconds pass without a dialog; with 4, the prompt appears between the
    // fifth and sixth second.
    remoteValues("UpscMarksUpdateVersion=3\n");
    start();
    idleFor(7000);
    assertNull(ShadowDialog.getLatestDialog());

    remoteValues("UpscMarksUpdateVersion=4\nStopMeMarks=true\n");
    HomePage home = start();
    idleFor(5000);
    assertNull(ShadowDialog.getLatestDialog());
    idleFor(1000);
    // By the time the prompt appears, StopMyIntent in MyActivityStage holds START.
    assertEquals("START", app.getSharedPreferences("MyActivityStage", 0).getString("StopMyIntent", null));
    AlertDialog dialog = latestDialog();
    assertTrue(dialog.isShowing());
    assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("New Update"));
    // The positive button leads to UpdateClickListener, which builds this address from the package
    // name.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idleFor(0);
    assertEquals("https://play.google.com/store/apps/details?id=com.brimenex.upscmarks",
        shadowOf(home).getNextStartedActivity().getDataString());
  }

  @Test
  public void backClosesDrawerThenLeaves() {
    HomePage home = start();
    home.drawerLayout.openDrawer(Gravity.START, false);
    // The first back only closes the open drawer and keeps the activity.
    home.onBackPressed();
    settleDrawer(home);
    assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
    assertFalse(home.isFinishing());
    // The second back finishes the activity and leaves at least one entry under ErrorHandler.TAG;
    // get(0) throws if there is none.
    home.onBackPressed();
    assertTrue(home.isFinishing());
    assertNotNull(ShadowLog.getLogsForTag(ErrorHandler.TAG).get(0));
  }
}
