/*
 * Abstract pairing of a dialog button's label text with the Android click listener it triggers.
 */
package com.gartevex.course.modules.general.models;

import android.content.DialogInterface;

public abstract class AlertBtnModel {
    public abstract String getContent();
    public abstract DialogInterface.OnClickListener getListener();
}
