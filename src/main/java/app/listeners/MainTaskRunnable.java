/*
 * Runs one of three UI tasks chosen by an operation code fixed at construction, with an owner
 * object and an argument whose types depend on that code. Code 0 gives a SupportMapFragment's
 * getMapAsync a MapReadyListener built around a Main_Activity. Code 1 parses a JSON array of
 * comments and fills ten numbered comment slots of the Main_Activity reached through a
 * TextCallback's holder. Any other code replaces the current toast of a Group_HashTag_Map_Activity
 * with a new one. Instances share nothing; all state read or written lives in the owner activity.
 */
package app.listeners;

import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.TextCallback;
import tat.example.ildar.seer.groups.Group_HashTag_Map_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;

/**
 * Универсальный Runnable для операций основной активности.
 */
public final class MainTaskRunnable implements Runnable {
    /**
     * Set once in the constructor and read by run; 0 and 1 select their own cases, while every
     * other value, negative ones included, falls to the toast case.
     */
    public final int operation;
    /**
     * Cast in run to Main_Activity for code 0, TextCallback for code 1 and
     * Group_HashTag_Map_Activity otherwise; an owner of any other type makes run throw
     * ClassCastException.
     */
    public final Object owner;
    /**
     * A SupportMapFragment for code 0 and a String for the other codes; for code 1 a null string
     * makes Objects.requireNonNull throw NullPointerException, which the JSONException handler
     * does not catch.
     */
    public final Object argument;

    /**
     * @param owner объект для взаимодействия;<br/>
     *             ОПЕРАЦИЯ 0: {@link Main_Activity} — основной класс активности;<br/>
     *             ОПЕРАЦИЯ 1: {@link TextCallback} — коллбек текстовых задач;<br/>
     *             иначе: {@link Group_HashTag_Map_Activity} — карта хештегов группы
     * @param operation тип операции;<br/>
     *             ОПЕРАЦИЯ 0: регистрация слушателя готовности карты;<br/>
     *             ОПЕРАЦИЯ 1: заполнение блоков комментариев из JSON;<br/>
     *             иначе: показ уведомления
     * @param argument аргумент операции;<br/>
     *             ОПЕРАЦИЯ 0: {@link SupportMapFragment} — фрагмент карты;<br/>
     *             ОПЕРАЦИЯ 1: {@link String} — JSON-ответ с комментариями;<br/>
     *             иначе: {@link String} — текст уведомления
     */
    public MainTaskRunnable(Object owner, int operation, Object argument) {
        // Takes the owner first and the operation second, unlike the field order; nothing checks
        // that the argument type matches the code until run casts it.
        this.operation = operation;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Both fields are copied to locals once so that each case can cast them to the type it
        // needs.
        Object owner = this.owner;
        Object argument = this.argument;
        // Exactly one case runs per call, and each one ends with return, so no case falls through
        // into the next.
        switch (this.operation) {

            // Регистрирует слушатель готовности карты во фрагменте.
            case 0:
                int stateCode = Main_Activity.stateCode;
                Main_Activity mapActivity = (Main_Activity) owner;
                // getMapAsync returns at once and the listener, which holds the activity, is
                // called later with the map, so nothing after this call can use the map.
                MapReadyListener mapReadyListener = new MapReadyListener(mapActivity);
                SupportMapFragment fragment = (SupportMapFragment) argument;
                fragment.getClass();
                // getMapAsync must run on the main thread; the listener receives the map when it
                // is ready.
                fragment.getMapAsync(mapReadyListener);
                return;

            // Заполняет до десяти блоков комментариев из JSON-ответа.
            // Если комментариев нет, показывает сообщение об их отсутствии.
            case 1:
                // The response text; the activity comes from the holder inside the TextCallback
                // owner, so every slot field written below belongs to that Main_Activity.
                String str = (String) argument;
                Main_Activity main_Activity = ((TextCallback) owner).holder.activity;
                int commentsStateCode = Main_Activity.stateCode;
                main_Activity.getClass();
                try {
                    // The text must be a JSON array; a malformed string or a top-level object
                    // raises JSONException, which is caught below, and every slot is left
                    // unchanged.
                    JSONArray jSONArray = new JSONArray(new JSONTokener((String) Objects.requireNonNull(str)));
                    // An empty array such as [] skips all slots and goes to the branch below,
                    // which only sets the text of commentText1.
                    if (jSONArray.length() != 0) {
                        // Only the first element is read; it carries up to ten comments under keys
                        // cm1 to cm10, each with matching dt, au and us keys. Any further elements
                        // are ignored.
                        JSONObject jSONObject = jSONArray.getJSONObject(0);
                        // A slot is filled only when its cm value is non-empty. getString throws
                        // JSONException when the key is absent, so an object without cm1 ends
                        // parsing before any slot is touched.
                        if (!jSONObject.getString("cm1").equals("")) {
                            // Any filled slot sets this to 1 and nothing here resets it, so the
                            // empty-result check at the end relies on the caller leaving it at 0
                            // before this task runs.
                            main_Activity.commentsFound = 1;
                            main_Activity.commentText1.setVisibility(0);
                            main_Activity.commentDate1.setVisibility(0);
                            main_Activity.commentAuthor1.setVisibility(0);
                            main_Activity.commentText1.setText(jSONObject.getString("cm1"));
                            // dt1 is read as a long and formatted by the activity; a non-numeric
                            // value raises JSONException, which abandons slot 1 after its views
                            // and text are already set and skips every later slot.
                            main_Activity.commentDate1.setText(main_Activity.formatDate(jSONObject.getLong("dt1")));
                            // An empty au1 shows a fixed resource string as the author instead of
                            // a blank name.
                            if (jSONObject.getString("au1").equals("")) {
                                main_Activity.commentAuthor1.setText(main_Activity.getResources().getString(2131886136));
                            } else {
                                main_Activity.commentAuthor1.setText(jSONObject.getString("au1"));
                            }
                            // The delete control is made visible only when us1 equals the current
                            // user token; this code never hides it, so a control shown by an
                            // earlier run stays visible.
                            if (jSONObject.getString("us1").equals(main_Activity.getUserToken())) {
                                main_Activity.commentDelete1.setVisibility(0);
                            }
                            // The raw us1 string is stored before it is parsed, so it is kept even
                            // if the parse on the next line fails.
                            main_Activity.commentUserId1 = jSONObject.getString("us1");
                            // us1 must be a decimal long: for "42" the avatar for id 42 is loaded
                            // into commentAvatar1, with au1 passed alongside. A non-numeric value
                            // throws NumberFormatException, which is not caught here.
                            main_Activity.loadAvatar(Long.parseLong(jSONObject.getString("us1")), main_Activity.commentAvatar1, jSONObject.getString("au1"));
                        }
                        // Slot 2 and each later slot repeat slot 1's steps with its own number in
                        // every key and field name; slots are tested independently, so an empty
                        // cm2 between filled cm1 and cm3 leaves slot 2 untouched while slot 3 is
                        // shown.
                        if (!jSONObject.getString("cm2").equals("")) {
                            main_Activity.commentsFound = 1;
                            main_Activity.commentText2.setVisibility(0);
                            main_Activity.commentDate2.setVisibility(0);
                            main_Activity.commentAuthor2.setVisibility(0);
                            main_Activity.commentText2.setText(jSONObject.getString("cm2"));
                            main_Activity.commentDate2.setText(main_Activity.formatDate(jSONObject.getLong("dt2")));
                            if (jSONObject.getString("au2").equals("")) {
                                main_Activity.commentAuthor2.setText(main_Activity.getResources().getString(2131886136));
                            } else {
                                main_Activity.commentAuthor2.setText(jSONObject.getString("au2"));
                            }
                            if (jSONObject.getString("us2").equals(main_Activity.getUserToken())) {
                                main_Activity.commentDelete2.setVisibility(0);
                            }
                            main_Activity.commentUserId2 = jSONObject.getString("us2");
                            main_Activity.loadAvatar(Long.parseLong(jSONObject.getString("us2")), main_Activity.commentAvatar2, jSONObject.getString("au2"));
                        }
                        if (!jSONObject.getString("cm3").equals("")) {
                            main_Activity.commentsFound = 1;
                            main_Activity.commentText3.setVisibility(0);
                            main_Activity.commentDate3.setVisibility(0);
                            main_Activity.commentAuthor3.setVisibility(0);
                            main_Activity.commentText3.setText(jSONObject.getString("cm3"));
                            main_Activity.commentDate3.setText(main_Activity.formatDate(jSONObject.getLong("dt3")));
                            if (jSONObject.getString("au3").equals("")) {
                                main_Activity.commentAuthor3.setText(main_Activity.getResources().getString(2131886136));
                            } else {
                                main_Activity.commentAuthor3.setText(jSONObject.getString("au3"));
                            }
                            if (jSONObject.getString("us3").equals(main_Activity.getUserToken())) {
                                main_Activity.commentDelete3.setVisibility(0);
                            }
                            main_Activity.commentUserId3 = jSONObject.getString("us3");
                            main_Activity.loadAvatar(Long.parseLong(jSONObject.getString("us3")), main_Activity.commentAvatar3, jSONObject.getString("au3"));
                        }
                        if (!jSONObject.getString("cm4").equals("")) {
                            main_Activity.commentsFound = 1;
                            main_Activity.commentText4.setVisibility(0);
                            main_Activity.commentDate4.setVisibility(0);
                            main_Activity.commentAuthor4.setVisibility(0);
                            main_Activity.commentText4.setText(jSONObject.getString("cm4"));
                            main_Activity.commentDate4.setText(main_Activity.formatDate(jSONObject.getLong("dt4")));
                            if (jSONObject.getString("au4").equals("")) {
                                main_Activity.commentAuthor4.setText(main_Activity.getResources().getString(2131886136));
                            } else {
                                main_Activity.commentAuthor4.setText(jSONObject.getString("au4"));
                            }
                            if (jSONObject.getString("us4").equals(main_Activity.getUserToken())) {
                                main_Activity.commentDelete4.setVisibility(0);
                            }
                            main_Activity.commentUserId4 = jSONObject.getString("us4");
                            main_Activity.loadAvatar(Long.parseLong(jSONObject.getString("us4")), main_Activity.commentAvatar4, jSONObject.getString("au4"));
                        }
                        if (!jSONObject.getString("cm5").equals("")) {
                            main_Activity.commentsFound = 1;
                            main_Activity.commentText5.setVisibility(0);
                            main_Activity.commentDate5.setVisibility(0);
                            main_Activity.commentAuthor5.setVisibility(0);
                            main_Activity.commentText5.setText(jSONObject.getString("cm5"));
                            main_Activity.commentDate5.setText(main_Activity.formatDate(jSONObject.getLong("dt5")));
                            if (jSONObject.getString("au5").equals("")) {
                                main_Activity.commentAuthor5.setText(main_Activity.getResources().getString(2131886136));
                            } else {
                                main_Activity.commentAuthor5.setText(jSONObject.getString("au5"));
                            }
                            if (jSONObject.getString("us5").equals(main_Activity.getUserToken())) {
                                main_Activity.commentDelete5.setVisibility(0);
                            }
                            main_Activity.commentUserId5 = jSONObject.getString("us5");
                            main_Activity.loadAvatar(Long.parseLong(jSONObject.getString("us5")), main_Activity.commentAvatar5, jSONObject.getString("au5"));
                        }
                        if (!jSONObject.getString("cm6").equals("")) {
                            main_Activity.commentsFound = 1;
                            main_Activity.commentText6.setVisibility(0);
                            main_Activity.commentDate6.setVisibility(0);
                            main_Activity.commentAuthor6.setVisibility(0);
                            main_Activity.commentText6.setText(jSONObject.getString("cm6"));
                            main_Activity.commentDate6.setText(main_Activity.formatDate(jSONObject.getLong("dt6")));
                            if (jSONObject.getString("au6").equals("")) {
                                main_Activity.commentAuthor6.setText(main_Activity.getResources().getString(2131886136));
                            } else {
                                main_Activity.commentAuthor6.setText(jSONObject.getString("au6"));
                            }
                            if (jSONObject.getString("us6").equals(main_Activity.getUserToken())) {
                                main_Activity.commentDelete6.setVisibility(0);
                            }
                            main_Activity.commentUserId6 = jSONObject.getString("us6");
                            main_Activity.loadAvatar(Long.parseLong(jSONObject.getString("us6")), main_Activity.commentAvatar6, jSONObject.getString("au6"));
                        }
                        if (!jSONObject.getString("cm7").equals("")) {
                            main_Activity.commentsFound = 1;
                            main_Activity.commentText7.setVisibility(0);
                            main_Activity.commentDate7.setVisibility(0);
                            main_Activity.commentAuthor7.setVisibility(0);
                            main_Activity.commentText7.setText(jSONObject.getString("cm7"));
                            main_Activity.commentDate7.setText(main_Activity.formatDate(jSONObject.getLong("dt7")));
                            if (jSONObject.getString("au7").equals("")) {
                                main_Activity.commentAuthor7.setText(main_Activity.getResources().getString(2131886136));
                            } else {
                                main_Activity.commentAuthor7.setText(jSONObject.getString("au7"));
                            }
                            if (jSONObject.getString("us7").equals(main_Activity.getUserToken())) {
                                main_Activity.commentDelete7.setVisibility(0);
                            }
                            main_Activity.commentUserId7 = jSONObject.getString("us7");
                            main_Activity.loadAvatar(Long.parseLong(jSONObject.getString("us7")), main_Activity.commentAvatar7, jSONObject.getString("au7"));
                        }
                        if (!jSONObject.getString("cm8").equals("")) {
                            main_Activity.commentsFound = 1;
                            main_Activity.commentText8.setVisibility(0);
                            main_Activity.commentDate8.setVisibility(0);
                            main_Activity.commentAuthor8.setVisibility(0);
                            main_Activity.commentText8.setText(jSONObject.getString("cm8"));
                            main_Activity.commentDate8.setText(main_Activity.formatDate(jSONObject.getLong("dt8")));
                            if (jSONObject.getString("au8").equals("")) {
                                main_Activity.commentAuthor8.setText(main_Activity.getResources().getString(2131886136));
                            } else {
                                main_Activity.commentAuthor8.setText(jSONObject.getString("au8"));
                            }
                            if (jSONObject.getString("us8").equals(main_Activity.getUserToken())) {
                                main_Activity.commentDelete8.setVisibility(0);
                            }
                            main_Activity.commentUserId8 = jSONObject.getString("us8");
                            main_Activity.loadAvatar(Long.parseLong(jSONObject.getString("us8")), main_Activity.commentAvatar8, jSONObject.getString("au8"));
                        }
                        if (!jSONObject.getString("cm9").equals("")) {
                            main_Activity.commentsFound = 1;
                            main_Activity.commentText9.setVisibility(0);
                            main_Activity.commentDate9.setVisibility(0);
                            main_Activity.commentAuthor9.setVisibility(0);
                            main_Activity.commentText9.setText(jSONObject.getString("cm9"));
                            main_Activity.commentDate9.setText(main_Activity.formatDate(jSONObject.getLong("dt9")));
                            if (jSONObject.getString("au9").equals("")) {
                                main_Activity.commentAuthor9.setText(main_Activity.getResources().getString(2131886136));
                            } else {
                                main_Activity.commentAuthor9.setText(jSONObject.getString("au9"));
                            }
                            if (jSONObject.getString("us9").equals(main_Activity.getUserToken())) {
                                main_Activity.commentDelete9.setVisibility(0);
                            }
                            main_Activity.commentUserId9 = jSONObject.getString("us9");
                            main_Activity.loadAvatar(Long.parseLong(jSONObject.getString("us9")), main_Activity.commentAvatar9, jSONObject.getString("au9"));
                        }
                        // The tenth slot is the last; keys such as cm11 are never read.
                        if (!jSONObject.getString("cm10").equals("")) {
                            main_Activity.commentsFound = 1;
                            main_Activity.commentText10.setVisibility(0);
                            main_Activity.commentDate10.setVisibility(0);
                            main_Activity.commentAuthor10.setVisibility(0);
                            main_Activity.commentText10.setText(jSONObject.getString("cm10"));
                            main_Activity.commentDate10.setText(main_Activity.formatDate(jSONObject.getLong("dt10")));
                            if (jSONObject.getString("au10").equals("")) {
                                main_Activity.commentAuthor10.setText(main_Activity.getResources().getString(2131886136));
                            } else {
                                main_Activity.commentAuthor10.setText(jSONObject.getString("au10"));
                            }
                            if (jSONObject.getString("us10").equals(main_Activity.getUserToken())) {
                                main_Activity.commentDelete10.setVisibility(0);
                            }
                            main_Activity.commentUserId10 = jSONObject.getString("us10");
                            main_Activity.loadAvatar(Long.parseLong(jSONObject.getString("us10")), main_Activity.commentAvatar10, jSONObject.getString("au10"));
                        }
                        // Example: for an element whose cm1 to cm10 are all empty, with
                        // commentsFound starting at 0, no slot runs, so commentText1 is made
                        // visible and given the resource text; if any slot was filled, nothing
                        // more is done.
                        if (main_Activity.commentsFound == 0) {
                            main_Activity.commentText1.setVisibility(0);
                            main_Activity.commentText1.setText(2131886665);
                            return;
                        }
                        return;
                    }
                    // For an empty array commentText1 gets the same resource text, but unlike the
                    // branch above its visibility is left as it was.
                    main_Activity.commentText1.setText(2131886665);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            // Показывает уведомление по центру экрана, отменяя предыдущее.
            default:
                // The message text and the owner activity for the toast case; the toast reference
                // kept on that activity is shared across calls.
                String message = (String) argument;
                int defaultCount = Group_HashTag_Map_Activity.DEFAULT_COUNT;
                Group_HashTag_Map_Activity group_HashTag_Map_Activity = (Group_HashTag_Map_Activity) owner;
                group_HashTag_Map_Activity.getClass();
                try {
                    // A finishing activity gets no toast, and a BadTokenException thrown while
                    // showing is swallowed, so the task ends quietly either way.
                    if (!group_HashTag_Map_Activity.isFinishing()) {
                        // Cancelling the previous toast first means a burst of calls shows only
                        // the newest message instead of a queue of them.
                        Toast toast = group_HashTag_Map_Activity.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        // The toast is built by CustomToast in My_Profile_Activity, with this
                        // activity as context and the given message as its text.
                        Toast customToast = My_Profile_Activity.CustomToast.makeCustomToast(group_HashTag_Map_Activity, message);
                        // Stored before it is shown so that the next call on this activity can
                        // cancel it.
                        group_HashTag_Map_Activity.toast = customToast;
                        customToast.setGravity(17, 0, 0);
                        group_HashTag_Map_Activity.toast.show();
                        return;
                    }
                    return;
                } catch (WindowManager.BadTokenException unused) {
                    return;
                }
        }
    }
}
