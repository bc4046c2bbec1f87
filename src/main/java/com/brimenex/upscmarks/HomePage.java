/*
 * Home screen activity. onCreate inflates the drawer layout, checks each required view, and wires
 * the drawer and four image buttons. It then starts a Firebase Remote Config fetch that stores
 * flags in the MyActivityStage preferences. Separately, 6 seconds later, it compares the stored
 * update version with the installed version code and may show an update dialog. shareScreenshot is
 * reached from the menu item, the drawer (through ScreenshotScheduler and ShareScreenshotTask) or
 * a granted permission result. It draws the window to a PNG in the cache and sends it via a
 * FileProvider URI, or asks for storage permission under request code 101.
 */
package com.brimenex.upscmarks;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.actions.PermissionRequestClickListener;
import app.actions.ScreenshotScheduler;
import app.actions.StoragePermissionCancelListener;
import app.actions.UpdateCancelClickListener;
import app.actions.UpdateClickListener;
import app.views.HomeLayoutViews;

import com.google.android.material.navigation.NavigationView;
import com.brimenex.upscmarks.Modals.MarksMagic;

import java.io.File;
import java.io.FileOutputStream;

public class HomePage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

  /**
   * Set in onCreate once every required view is found; shareScreenshot reads drawerLayout and
   * rootDrawer from it.
   */
  public HomeLayoutViews views;
  public DrawerLayout drawerLayout;
  /**
   * Stays null if the package lookup in onCreate fails; the delayed update check copies its
   * versionCode only when it is non-null.
   */
  public PackageInfo packageInfo ;
  public int versionCode ;
  /**
   * Holds the last captured bitmap; each shareScreenshot call replaces it.
   */
  public Bitmap screenshot;
  public SharedPreferences preferences ;
  public NavigationView navigationView;

  public FirebaseRemoteConfig remoteConfig;

  /**
   * remoteConfig comes from the shared FirebaseRemoteConfig instance when the object is built, so
   * it is set before onCreate runs; the other fields start null or zero.
   */
  public HomePage() {
    remoteConfig = FirebaseRemoteConfig.getInstance();
    packageInfo = null;
    versionCode = 0;
    screenshot = null;
  }

  @Override
  public void onBackPressed() {
    // When the drawer is open, back only closes it; otherwise the whole task is finished and
    // ErrorHandler.onExit runs.
    if( drawerLayout.isDrawerOpen(Gravity.START) ) {
      drawerLayout.closeDrawer(Gravity.START);
    } else {
      finishAffinity();
      ErrorHandler.onExit();
    }
  }

  @Override
  public void onCreate( Bundle savedInstanceState ) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    // Inflated with no parent; further down, the root of this layout is cast to DrawerLayout.
    View view = getLayoutInflater().inflate(R.layout.activity_home_page, null, false);
    // viewId tracks the lookup in progress, so if a view is missing the exception at the end names
    // the one that failed. For example, a missing toolbar leaves viewId at R.id.toolbar.
    int viewId = R.id.CSAT;
    ImageView csatButton = view.findViewById(viewId);
    if (csatButton != null) {
      viewId = R.id.GS;
      ImageView gsButton = view.findViewById(viewId);
      if (gsButton != null) {
        viewId = R.id.SM_UPSC;
        ImageView smButton = view.findViewById(viewId);
        if (smButton != null) {
          viewId = R.id.SSRS;
          ScrollView ssScrollView = view.findViewById(viewId);
          if (ssScrollView != null) {
            viewId = R.id.ST_UPSC;
            ImageView stButton = view.findViewById(viewId);
            if (stButton != null) {
              // The inflated root is the drawer itself, so it is cast rather than looked up; any
              // other root type throws ClassCastException here.
              DrawerLayout drawerLayout = (DrawerLayout) view;
              viewId = R.id.nav_view;
              NavigationView navigationView = view.findViewById(viewId);
              if (navigationView != null) {
                viewId = R.id.toolbar;
                Toolbar toolbar = view.findViewById(viewId);
                if (toolbar != null) {
                  // By argument position, GS becomes prelimsButton, SM_UPSC becomes
                  // developerButton and ST_UPSC becomes booksButton, and the drawer fills both
                  // rootDrawer and drawerLayout.
                  HomeLayoutViews views = new HomeLayoutViews(
                    drawerLayout,
                    csatButton,
                    gsButton,
                    smButton,
                    ssScrollView,
                    stButton,
                    drawerLayout,
                    navigationView,
                    toolbar
                  );
                  this.views = views;
                  // The same inflated tree is shown, so the views held in views are the ones on
                  // screen.
                  setContentView(drawerLayout);
                  // preferences points at MyActivityStage, the file the delayed update check reads.
                  preferences = getSharedPreferences("MyActivityStage", Context.MODE_PRIVATE);
                  PackageManager pm = getPackageManager();
                  try {
                    // On failure packageInfo stays null and the update check compares against
                    // versionCode 0.
                    packageInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
                  } catch( PackageManager.NameNotFoundException e ) {
                    e.printStackTrace();
                  }
                  setSupportActionBar(views.toolbar);
                  DrawerLayout drawer = views.drawerLayout;
                  this.drawerLayout = drawer;
                  NavigationView nv = views.navigationView;
                  this.navigationView = nv;
                  // Drawer item taps come back to this activity's onNavigationItemSelected.
                  nv.setNavigationItemSelectedListener(this);
                  // The toggle ties the toolbar's drawer icon to the drawer, and syncState sets
                  // the icon to match the drawer's current state.
                  ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawer, views.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                  drawerLayout.addDrawerListener(drawerToggle);
                  drawerToggle.syncState();
                  // Both exam buttons open MarksMagic, told apart only by the MyBanner extra,
                  // Prelims or Csat.
                  views.prelimsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( final View v ) {
                      Intent intent = new Intent(v.getContext(), MarksMagic.class);
                      intent.putExtra("MyBanner", "Prelims");
                      startActivity(intent);
                    }
                  });

                  views.csatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( final View v ) {
                      Intent intent = new Intent(v.getContext(), MarksMagic.class);
                      intent.putExtra("MyBanner", "Csat");
                      startActivity(intent);
                    }
                  });

                  // This button and the next both pass a fixed store address to openUrl.
                  views.developerButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( final View v ) {
                      String url = "https://play.google.com/store/apps/dev?id=1234567890123456789";
                      openUrl(url);
                    }
                  });

                  views.booksButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( final View v ) {
                      String url = "https://play.google.com/store/search?q=ALEX%20SAMPLE&c=books";
                      openUrl(url);
                    }
                  });

                  // The listener is scoped to this activity, and activate is called whatever the
                  // fetch outcome.
                  remoteConfig.fetch().addOnCompleteListener(HomePage.this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete( Task<Void> task ) {
                      remoteConfig.activate();
                      if (Build.VERSION.SDK_INT > 18) {
                        // Only the exact value true stores StopMyIntent=START. Any other value,
                        // including an empty one, leaves the stored flag as it was, so nothing
                        // here clears it.
                        String value = remoteConfig.getString("StopMeMarks");
                        if( !value.isEmpty() ) {
                          if( HomePage.this.remoteConfig.getString("StopMeMarks").equals("true") ) {
                            // Writes go to MyActivityStage, the file preferences refers to.
                            SharedPreferences.Editor editor = HomePage.this.preferences.edit();
                            editor.putString("StopMyIntent", "START");
                            editor.apply();
                          }
                        }
                        // A non-empty UpscMarksUpdateVersion is stored as text. The delayed check
                        // parses it with Integer.parseInt, so it must be a decimal integer, or
                        // that parse throws NumberFormatException.
                        if( !HomePage.this.remoteConfig.getString("UpscMarksUpdateVersion").isEmpty() ) {
                          SharedPreferences.Editor editor = HomePage.this.preferences.edit();
                          editor.putString("UpdateVersion", HomePage.this.remoteConfig.getString("UpscMarksUpdateVersion"));
                          editor.apply();
                        }
                      }
                    }
                  });
                  runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                      // Runs 6000 ms after onCreate on the main thread, whether or not the fetch
                      // above has finished.
                      new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                          int number = HomePage.this.versionCode;
                          if (HomePage.this.packageInfo != null) {
                            number = HomePage.this.versionCode = HomePage.this.packageInfo.versionCode;
                          }
                          if (number >= 0) {
                            // preferences refers to MyActivityStage, where UpdateVersion is kept.
                            HomePage.this.preferences = HomePage.this.getSharedPreferences("MyActivityStage", Context.MODE_PRIVATE);
                            // Defaults to 3 when nothing is stored. The dialog appears only if the
                            // stored value is strictly greater than versionCode: stored 5 against
                            // installed 4 shows it, 4 against 4 does not.
                            int updateVersion = Integer.parseInt(HomePage.this.preferences.getString("UpdateVersion", "3"));
                            if (updateVersion > HomePage.this.versionCode) {
                              HomePage activity = HomePage.this;
                              AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                              builder.setMessage("New Update \uD83E\uDD73 is available");
                              // With cancel off, the dialog closes only through its two buttons,
                              // not by back or an outside tap.
                              builder.setCancelable(false);
                              String posTip = "Update";
                              UpdateClickListener updateHome = new UpdateClickListener(activity);
                              builder.setPositiveButton(posTip, updateHome);
                              String negTip = "Cancel";
                              UpdateCancelClickListener action = new UpdateCancelClickListener(activity);
                              builder.setNegativeButton(negTip, action);
                              AlertDialog alertDialog = builder.create();
                              alertDialog.show();
                            }
                          }
                        }
                      }, 6000L);
                    }
                  });
                  return;
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the failing id into a
    // readable resource name for the message.
    String name = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /**
   * Draws the current window into a new bitmap, then either shares it or asks for storage
   * permission, depending on what has been granted.
   */
  public final void shareScreenshot(){
    View rootView  = views.drawerLayout.getRootView();
    int height = rootView.getHeight();
    // The bitmap matches the root view's current size. If the view has not been laid out, its
    // width or height is 0 and Bitmap.createBitmap throws IllegalArgumentException.
    screenshot = Bitmap.createBitmap(rootView.getWidth(), height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(screenshot);
    // The window background, or plain white when the root has none, is painted first beneath the
    // view tree.
    Drawable background = rootView.getBackground();
    if(background!=null){
      background.draw(canvas);
    }else canvas.drawColor(Color.WHITE);
    rootView.draw(canvas);
    //Permission or Share goes Here
    if ( ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
      Uri imageUri = null;
      // The share text is a greeting followed by the app's store page address, built from the
      // package name.
      String url = getPackageName();
      try {
        url = "https://play.google.com/store/apps/details?id=" + url;
      } catch ( android.content.ActivityNotFoundException anfe) {
        url = "https://play.google.com/store/apps/details?id=" + url;
      }
      String heading = "Hello Friend , \n Calculate Your Upsc Marks Fast And Accurate with Upsc Marks ";
      String subject = heading  + "\n\n"+ url;

      Context context = views.rootDrawer.getContext();
      Bitmap bitmap = screenshot;
      // The file always goes to the same cache path, UnusedData/Sharedata.png, and any earlier
      // copy is deleted first, so only the latest screenshot is kept.
      final File ssDirectory = new File(context.getCacheDir(), "UnusedData");
      try {
        ssDirectory.mkdirs();
        File screenFile = new File(ssDirectory, "Sharedata.png");
        boolean fileExists = screenFile.exists();
        if(fileExists) {
          screenFile.delete();
          screenFile = new File(ssDirectory, "Sharedata.png");
        }
        // try-with-resources closes the stream even if compress throws; PNG is lossless, so the
        // quality value 100 has no effect.
        try (FileOutputStream stream = new FileOutputStream(screenFile)) {
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
          stream.flush();
        }
        // The authority string must match the app's declared FileProvider, or getUriForFile
        // throws. Any failure in writing or resolving is only logged, and imageUri stays null.
        imageUri = FileProvider.getUriForFile(context, "com.brimenex.upscmarks.fileprovider", screenFile);
      } catch(Exception er) {
        Log.d("TAg",String.valueOf(er.getMessage()));
      }

      // The send intent is limited to one fixed target package and wrapped in a chooser.
      // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.setType("image/*");
      shareIntent.setPackage("com.whatsapp");
      shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Studio");
      shareIntent.putExtra(Intent.EXTRA_TITLE, subject);
      shareIntent.putExtra(Intent.EXTRA_TEXT, subject);
      shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
      shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      try {
        startActivity(Intent.createChooser(shareIntent, "Share Screenshot"));
      } catch ( android.content.ActivityNotFoundException ex) {
        String msg = "Whatsapp have not been installed.";
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
      }

    }else if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_DENIED){
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      String title = "Permission needed";
      builder.setTitle(title);
      String message = getResources().getString(R.string.PermissionStorage);
      builder.setMessage(message);
      String positiveText = "ok";
      // Request code 101 routes the answer to onRequestPermissionsResult below, which retries the
      // share on a grant.
      PermissionRequestClickListener action = new PermissionRequestClickListener( this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 101);
      builder.setPositiveButton(positiveText, action);
      String negativeText = "cancel";
      StoragePermissionCancelListener action2 = new StoragePermissionCancelListener(this);
      builder.setNegativeButton(negativeText, action2);
      AlertDialog instance = builder.create();
      instance.show();
    }else{
      // Write is granted but read is not: read is asked for, and a grant shares again.
      ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
    }
  }

  @Override
  public boolean onCreateOptionsMenu( Menu menu ) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu1, menu);
    return true;
  }

  @Override
  @SuppressLint("NonConstantResourceId")
  public boolean onOptionsItemSelected( MenuItem item ) {
    int id = item.getItemId();

    // item1 from menu1 shares at once, without the delay the drawer path adds.
    if( id == R.id.item1 ) {
      shareScreenshot();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean onNavigationItemSelected( MenuItem item ) {
    // The drawer's one item is Share: the screenshot is taken once the drawer has closed.
    drawerLayout.closeDrawer(Gravity.START);
    // The item is not inspected, so any drawer item leads here; ScreenshotScheduler sets the 1800
    // ms delay.
    runOnUiThread(new ScreenshotScheduler(this));
    return true;
  }

  @Override
  public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only code 101 is handled. A grant in the first result reruns shareScreenshot, which checks
    // both permissions again. An empty result array counts as a denial.
    if (requestCode==101){
      if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED ){
        shareScreenshot();
      }else {
        Toast.makeText(this,"Storage Permission Denied" , Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Opens the address with whichever app handles ACTION_VIEW. If no app can, startActivity throws
   * ActivityNotFoundException, and it is not caught here.
   */
  public final void openUrl( String url) {
    Intent openUrl	=  new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    startActivity(openUrl);
  }

}
