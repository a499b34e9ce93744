/*
 * Base for parsers that keep a Context and an Intent for subclasses, which turn them into a File
 * through getFile.
 */
package com.cymelia.experience.print;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class DataParserBase {

    protected Context _mActivity;
    protected Intent _mIntent;

    protected DataParserBase(Context activity, Intent intent) {
        _mActivity = activity;
        _mIntent = intent;
    }

    public abstract File getFile() throws FileNotFoundException;
}
