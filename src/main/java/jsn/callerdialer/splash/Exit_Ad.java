/*
 * Lists the promoted apps saved by MainActivity and lets the user open one, rate this app or
 * leave. onCreate loads the list, fills a ListView with the app names in the same order, and keeps
 * the list so a tapped row can be matched to its AppItem. Rate stores a flag in the app's
 * preferences before opening the store page.
 */
package jsn.callerdialer.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import jsn.callerdialer.MainActivity;
import jsn.callerdialer.R;
import unnamed.AppConstants;
import unnamed.AppItem;

/**
 * The exit screen: the promoted apps that MainActivity saved, Rate and Exit.
 */
public class Exit_Ad extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    private List<AppItem> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        apps = MainActivity.loadAppList(this, MainActivity.appListKey);
        // With nothing loaded the list falls back to empty: no rows appear and onItemClick is
        // never called.
        if (apps == null) {
            apps = new ArrayList<>();
        }
        // names keeps the order of apps, so a row's position is also the index of its AppItem.
        List<String> names = new ArrayList<>();
        for (AppItem app : apps) {
            names.add(app.getAppName());
        }
        ListView list = (ListView) findViewById(R.id.list_apps);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        findViewById(R.id.btn_rate).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The app's link is parsed as a URI and opened by whatever activity handles ACTION_VIEW
        // for it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getAppLink())));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_rate) {
            // commit writes "check" = 1 synchronously, so it is stored before the store page
            // opens.
            getSharedPreferences(AppConstants.PREFS_NAME, MODE_PRIVATE).edit().putInt("check", 1).commit();
            // Builds the store link from this app's package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } else {
            // Finishes this activity and every activity below it in the same task.
            finishAffinity();
        }
    }
}
