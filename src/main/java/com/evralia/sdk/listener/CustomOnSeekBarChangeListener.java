/*
 * Implements all three seek bar callbacks as empty methods, so a subclass or anonymous class only
 * overrides the ones it needs.
 */
package com.evralia.sdk.listener;

import android.widget.SeekBar;

public class CustomOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
