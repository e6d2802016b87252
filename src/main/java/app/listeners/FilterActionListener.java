/*
 * Handles three unrelated click actions, chosen by the mode given at construction, each for a
 * different host activity. Mode 0 builds the map-filter dialog on Main_Activity. It inflates the
 * layout, greys out the rows whose show flags are off, and attaches one toggle listener per row;
 * each toggle then changes the activity's flags directly. Mode 1 shows a one-item menu on
 * Open_Image_Activity whose item is handled by ToastDialogListener. Any other mode resets the
 * chosen image on Group_Create_Activity.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.Open_Image_Activity;
import tat.example.ildar.seer.R;
import tat.example.ildar.seer.groups.Group_Create_Activity;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;

public final class FilterActionListener implements View.OnClickListener {
    /**
     * Also fixes the required host type: 0 needs a Main_Activity, 1 an Open_Image_Activity, and
     * any other value a Group_Create_Activity. A mismatched host makes the cast in onClick throw
     * ClassCastException.
     */
    public final int mode;
    public final FragmentActivity host;

    public FilterActionListener(FragmentActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                Main_Activity act = (Main_Activity) host;
                act.playSound();
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(act);
                // DialogDismissListener receives the activity so it can react when the filter
                // dialog is closed, however it is dismissed.
                alertDialogBuilder.setOnDismissListener(new DialogDismissListener(act));
                // Inflated with a null parent because the builder's setView attaches the view to
                // the dialog later.
                View screen = View.inflate(act, R.layout.markers_layout, null);

                LinearLayout marker = screen.findViewById(R.id.markers_button);
                LinearLayout posts = screen.findViewById(R.id.posts_button);
                LinearLayout dpsButton = screen.findViewById(R.id.dps_button);
                LinearLayout motobatButton = screen.findViewById(R.id.motobat_button);
                LinearLayout cameraButton = screen.findViewById(R.id.camera_button);
                LinearLayout dtpButton = screen.findViewById(R.id.dtp_button);
                LinearLayout vesiButton = screen.findViewById(R.id.vesi_button);
                LinearLayout remontButton = screen.findViewById(R.id.remont_button);
                LinearLayout textButton = screen.findViewById(R.id.text_button);

                CheckBox markerCheck = screen.findViewById(R.id.markers_checkBox);
                CheckBox postAlarmCheck = screen.findViewById(R.id.posts_checkBox);
                CheckBox dpsCheck = screen.findViewById(R.id.dps_checkBox);
                CheckBox motobatCheck = screen.findViewById(R.id.motobat_checkBox);
                CheckBox cameraCheck = screen.findViewById(R.id.camera_checkBox);
                CheckBox dtpCheck = screen.findViewById(R.id.dtp_checkBox);
                CheckBox vesiCheck = screen.findViewById(R.id.vesi_checkBox);
                CheckBox remontCheck = screen.findViewById(R.id.remont_checkBox);
                CheckBox textCheck = screen.findViewById(R.id.text_checkBox);

                ImageView markerImage = screen.findViewById(R.id.marker_icon);
                ImageView postAlarmImage = screen.findViewById(R.id.posts_icon);
                ImageView dpsImage = screen.findViewById(R.id.dps_icon);
                ImageView motobatImage = screen.findViewById(R.id.motobat_icon);
                ImageView cameraImage = screen.findViewById(R.id.camera_icon);
                ImageView dtpImage = screen.findViewById(R.id.dtp_icon);
                ImageView vesiImage = screen.findViewById(R.id.vesi_icon);
                ImageView remontImage = screen.findViewById(R.id.remont_icon);
                ImageView textImage = screen.findViewById(R.id.text_icon);

                // Only the off state is written here. A row whose flag is on keeps the checked
                // state and icon that the layout itself defines, so the dialog opens matching the
                // nine flags.
                if (!act.showMarkers) {
                    markerCheck.setChecked(false);
                    markerImage.setBackgroundResource(R.drawable.set_filter_markers2);
                }

                if (!act.showPosts) {
                    postAlarmCheck.setChecked(false);
                    postAlarmImage.setBackgroundResource(R.drawable.set_filter_messages2);
                }

                if (!act.showDps) {
                    dpsCheck.setChecked(false);
                    dpsImage.setBackgroundResource(R.drawable.set_filter_dps2);
                }

                if (!act.showMotobat) {
                    motobatCheck.setChecked(false);
                    motobatImage.setBackgroundResource(R.drawable.set_filter_boomer2);
                }

                if (!act.showCamera) {
                    cameraCheck.setChecked(false);
                    cameraImage.setBackgroundResource(R.drawable.set_filter_camera2);
                }

                if (!act.showDtp) {
                    dtpCheck.setChecked(false);
                    dtpImage.setBackgroundResource(R.drawable.set_filter_car_accident2);
                }

                if (!act.showVesi) {
                    vesiCheck.setChecked(false);
                    vesiImage.setBackgroundResource(R.drawable.set_filter_vesima2);
                }

                if (!act.showRemont) {
                    remontCheck.setChecked(false);
                    remontImage.setBackgroundResource(R.drawable.set_filter_zhkh2);
                }

                if (!act.showText) {
                    textCheck.setChecked(false);
                    textImage.setBackgroundResource(R.drawable.set_filter_other2);
                }

                // Each row gets its own listener bound to the same activity plus that row's icon
                // and check box. A tap anywhere on the row flips the flag, and the dialog updates
                // immediately without being rebuilt.
                marker.setOnClickListener(new MarkersToggleListener(act, markerImage, markerCheck));
                posts.setOnClickListener(new PostToggleListener(act, postAlarmImage, postAlarmCheck));
                dpsButton.setOnClickListener(new DpsToggleListener(act, dpsImage, dpsCheck));
                motobatButton.setOnClickListener(new MotobatToggleListener(act, motobatImage, motobatCheck));
                cameraButton.setOnClickListener(new CameraToggleListener(act, cameraImage, cameraCheck));
                dtpButton.setOnClickListener(new DtpToggleListener(act, dtpImage, dtpCheck));
                vesiButton.setOnClickListener(new VesiToggleListener(act, vesiImage, vesiCheck));
                remontButton.setOnClickListener(new RemontToggleListener(act, remontImage, remontCheck));
                textButton.setOnClickListener(new TextToggleListener(act, textImage, textCheck));
                alertDialogBuilder.setView(screen);
                Dialog dialog = alertDialogBuilder.create();
                // getWindow can return null before the dialog is shown, hence the null check; the
                // catch keeps a failed lookup from blocking the dialog.
                try {
                    Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        WindowManager.LayoutParams wmlp = dialogWindow.getAttributes();
                        // A vertical margin of -0.1 (a fraction of the screen height) moves the
                        // dialog up from its default centred position.
                        wmlp.verticalMargin = 0f - .1f;
                    }
                } catch (NullPointerException ignored) {
                }
                // The dialog is shown first and refreshState runs afterwards, on the same click.
                dialog.show();
                act.refreshState();
                return;
            case 1:
                Open_Image_Activity a = (Open_Image_Activity) host;
                a.playSound();
                // setItems needs an array, so the single delete_image label is wrapped in a
                // one-element array; index 0 is the only position ToastDialogListener can receive.
                String[] odn = new String[1];

                String themes = a.getResources().getString(R.string.delete_image);
                odn[0] = themes;

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(a);
                dialogBuilder.setItems(odn, new ToastDialogListener(a));
                // Cancelable, so back or an outside tap closes the menu without running the item
                // action.
                dialogBuilder.setCancelable(true);

                dialogBuilder.create().show();
                return;
            default:
                Group_Create_Activity activity = (Group_Create_Activity) host;
                // While busy is set, the click does nothing and the current image, upload state
                // and buttons are left untouched.
                if (!activity.busy) {
                    activity.imagePreview.setImageResource(R.drawable.image_edit);
                    activity.submitButton.setVisibility(View.VISIBLE);
                    activity.cancelButton.setVisibility(View.GONE);
                    activity.uploadInProgress = false;
                    // Clearing imagePath together with the preview means no previously chosen
                    // image remains selected; the submit button is shown again and the cancel
                    // button hidden.
                    activity.imagePath = "";
                }
        }
    }
}
