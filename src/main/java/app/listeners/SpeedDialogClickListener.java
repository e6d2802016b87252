/*
 * Dialog button handler with two actions chosen by kind. Kind 0 reads a speed from a
 * Main_Activity's input, checks it and, when it is valid, posts it to the server for the selected
 * marker. Every path of kind 0 ends by cancelling the dialog. Any other kind marks a
 * Group_Messages_List_Activity for refresh and opens My_Profile_Activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.AdTriggerCallback;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import app.component.ServerRequest;
import androidx.fragment.app.FragmentActivity;

public final class SpeedDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final FragmentActivity target;

    public SpeedDialogClickListener(FragmentActivity host, int i) {
        this.kind = i;
        this.target = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FragmentActivity host = this.target;
        switch (this.kind) {
            case 0:
                {
                    int code = Main_Activity.defaultCode;
                    Main_Activity main_Activity = (Main_Activity) host;
                    main_Activity.playClickSound();
                    // Empty input skips parsing and only shows a message. Text that is not a whole
                    // number makes Integer.parseInt throw NumberFormatException.
                    if (main_Activity.speedInput.getText().toString().length() > 0) {
                        int parseInt = Integer.parseInt(main_Activity.speedInput.getText().toString());
                        // Accepted speeds are multiples of 5 from 15 to 90. For example, 45
                        // passes, while 47 fails the modulo test and 95 fails the upper bound.
                        if (parseInt >= 15 & parseInt % 5 == 0 & parseInt <= 90) {
                            Main_Activity.SpeedSetRequest request = main_Activity.new SpeedSetRequest();
                            String markerId = String.valueOf(main_Activity.selectedMarkerId);
                            String speed = String.valueOf(parseInt);
                            // The multipart form carries three fields: the user token as user_id,
                            // the selected marker id as pos_id and the speed as pos_speed.
                            MultipartBody.Builder formBuilder = new MultipartBody.Builder();
                            formBuilder.setType(MultipartBody.FORM);
                            int innerCode = Main_Activity.defaultCode;
                            formBuilder.addFormDataPart("user_id", main_Activity.getUserToken());
                            formBuilder.addFormDataPart("pos_id", markerId);
                            formBuilder.addFormDataPart("pos_speed", speed);
                            MultipartBody form = formBuilder.build();
                            Request.Builder requestBuilder = new Request.Builder();
                            // The server URL and the markers/set_speed.php path are given to
                            // ServerRequest.setUrl together with the builder, before the POST
                            // method and form are attached.
                            ServerRequest.setUrl(new StringBuilder(), main_Activity.serverUrl, "markers/set_speed.php", requestBuilder);
                            requestBuilder.method("POST", form);
                            Request httpRequest = requestBuilder.build();
                            OkHttpClient client = request.client;
                            // The call runs asynchronously on the SpeedSetRequest's OkHttpClient,
                            // and AdTriggerCallback receives the response. speedChanged is set
                            // right away, without waiting for that response.
                            client.newCall(httpRequest).enqueue(new AdTriggerCallback(request));
                            main_Activity.speedChanged = true;
                        } else {
                            main_Activity.showMessage(main_Activity.getResources().getString(2131886397));
                        }
                        main_Activity.showMessage(main_Activity.getResources().getString(2131886399));
                    } else {
                        main_Activity.showMessage(main_Activity.getResources().getString(2131886396));
                    }
                    // The dialog is cancelled on every path, whether or not the input was valid.
                    dialogInterface.cancel();
                    return;
                }
            default:
                {
                    ArrayList<Group_Messages_List_Activity.GroupMessageItem> arrayList = Group_Messages_List_Activity.messageItems;
                    Group_Messages_List_Activity group_Messages_List_Activity = (Group_Messages_List_Activity) host;
                    group_Messages_List_Activity.playClickSound();
                    group_Messages_List_Activity.needsRefresh = true;
                    group_Messages_List_Activity.startActivity(new Intent(group_Messages_List_Activity, (Class<?>) My_Profile_Activity.class));
                    return;
                }
        }
    }
}
