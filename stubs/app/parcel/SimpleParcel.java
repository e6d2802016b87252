// Stand-in for the play-services safe-parcelable that SimpleParcelCreator builds (an int under id 1 and a string
// under id 2; the shrunk code does not say which class it is). Nothing in the app reads one.
package app.parcel;

public final class SimpleParcel {
    public final int value;
    public final String text;

    public SimpleParcel(int value, String text) {
        this.value = value;
        this.text = text;
    }
}
