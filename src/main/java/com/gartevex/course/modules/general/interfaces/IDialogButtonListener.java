/*
 * Callback fired when a dialog button, such as the alert's OK button, is pressed.
 */
package com.gartevex.course.modules.general.interfaces;

public interface IDialogButtonListener {
    void clicked();
}
