package app.component;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.yandex.div.core.Div2ImageStubProvider;
import com.yandex.div.internal.parser.ValueValidator;

import analytics.PlayerEventListener;
import util.Checks;
import util.ListenerGroup;

final public class ColorStubDrawableProvider implements
        ValueValidator,
        Div2ImageStubProvider,
        com.google.android.exoplayer2.f_2.a_2,
        ListenerGroup.Event {
    @Override
    public void invoke(Object obj) {
        ((PlayerEventListener) obj).getClass();
    }
    @Override
    public com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        // Throws unless the int under the type key equals 2; a missing key reads as -1 and fails.
        Checks.checkArgument(
                bundle.getInt(com.google.android.exoplayer2.z_2.b, /* defaultValue= */ -1)
                        == 2);
        // A missing value defaults to 5.
        int colorValue =
                bundle.getInt(com.google.android.exoplayer2.C_2.f, /* defaultValue= */ 5);
        float aspectRatio = bundle.getFloat(com.google.android.exoplayer2.C_2.g, /* defaultValue= */ -1.0F);
        // -1 marks an absent aspect ratio, so a stored -1 also selects the single-argument
        // constructor.
        return aspectRatio == -1.0F
                ? new com.google.android.exoplayer2.C_2(colorValue)
                : new com.google.android.exoplayer2.C_2(colorValue, aspectRatio);
    }
    @Override
    public boolean isValid(Object value) {
        // Mode 1 expects a boxed Double from 0 to 1. Other modes expect a Long, and the default
        // branch also rejects 0.
        switch(mode) {
            case 0:
                return (long)value >= 0;
            case 1:
                double audioVolume = (double)value;
                return audioVolume >= 0 && audioVolume <= 1;
            default:
                return (long)value > 0;
        }
    }
    @Override
    public Drawable getImageStubDrawable(int color) {
        return new ColorDrawable(color);
    }

    public final int mode;

    public ColorStubDrawableProvider(int mode){
        this.mode = mode;
    }

    public ColorStubDrawableProvider(PlayerEventListener.EventInfo eventInfo, int variant){
        // Both arguments are ignored; mode 5 falls into the default branch, which requires a value
        // above 0.
        this.mode = 5;
    }

}
