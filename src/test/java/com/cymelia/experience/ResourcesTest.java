package com.cymelia.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.animation.AnimationUtils;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/** The app's resources, as aapt linked them, resolve at run time and its theme applies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void eachKindResolves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        assertEquals("Pages 2 to 5", app.getString(R.string.SDE_PAGES_PCTD, 2, 5));
        assertTrue(res.getColor(R.color.colorPrimary, null) != 0);
        assertNotNull(BitmapFactory.decodeResource(res, R.drawable.background));
        assertNotNull(AnimationUtils.loadAnimation(app, R.anim.slide_up));
        try (InputStream gif = res.openRawResource(R.raw.nfc_connecting)) {
            byte[] head = new byte[3];
            assertEquals(3, gif.read(head));
            assertEquals("GIF", new String(head, "US-ASCII"));
        }
        Menu menu = new PopupMenu(app, new TextView(app)).getMenu();
        new MenuInflater(app).inflate(R.menu.menu_search, menu);
        assertTrue(menu.size() > 0);

        XmlResourceParser defaults = res.getXml(R.xml.remote_config_defaults);
        int keys = 0;
        for (int e = defaults.next(); e != XmlPullParser.END_DOCUMENT; e = defaults.next()) {
            if (e == XmlPullParser.START_TAG && "key".equals(defaults.getName())) {
                keys++;
            }
        }
        assertTrue(keys > 10);
    }

    @Test
    public void appThemeAppliesToAnAppCompatActivity() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        activity.setTheme(R.style.Theme_XEA);
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] {androidx.appcompat.R.attr.colorPrimary});
        assertEquals(activity.getColor(R.color.colorPrimary), a.getColor(0, 0));
        a.recycle();
    }
}
