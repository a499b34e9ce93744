package com.cymelia.experience.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cymelia.experience.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Every layout the app-level mapper knows inflates through DataBindingUtil, in the app's theme,
 * into the binding class named after it, with every view that binding names found. The layouts
 * come from each module's tag table, in the order the merged mapper asks the modules; a name that
 * two modules define is the app's.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingLayoutsTest {

    private static final String[] MAPPERS = {
            "com.cymelia.experience",
            "com.cymelia.printer_adding",
            "com.cymelia.xrx_slider",
            "com.cymelia.xps",
    };

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> layouts() throws Exception {
        ArrayList<Object[]> layouts = new ArrayList<>();
        TreeSet<String> seen = new TreeSet<>();
        for (String module : MAPPERS) {
            Field keys = Class.forName(module + ".DataBinderMapperImpl$InnerLayoutIdLookup").getDeclaredField("sKeys");
            keys.setAccessible(true);
            for (Map.Entry<?, ?> e : new TreeMap<>((Map<?, ?>) keys.get(null)).entrySet()) {
                String tag = (String) e.getKey();
                String name = tag.substring("layout/".length(), tag.length() - "_0".length());
                if (seen.add(name)) {
                    layouts.add(new Object[] {name, e.getValue(), module + ".databinding." + className(name)});
                }
            }
        }
        return layouts;
    }

    private static String className(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return name.append("Binding").toString();
    }

    private final int layoutId;
    private final String bindingClass;

    public DataBindingLayoutsTest(String name, int layoutId, String bindingClass) {
        this.layoutId = layoutId;
        this.bindingClass = bindingClass;
    }

    @Test
    public void inflatesIntoItsBinding() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_XEA);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, new FrameLayout(context), false);
        assertNotNull(binding);
        assertTrue(binding.getClass().getName(), Class.forName(bindingClass).isInstance(binding));
        for (Field view : Class.forName(bindingClass).getDeclaredFields()) {
            if (Modifier.isPublic(view.getModifiers())) {
                assertNotNull(view.getName(), view.get(binding));
            }
        }
        binding.executePendingBindings();
    }
}
