/*
 * Dispatches six deferred jobs on one kind code, casting the target per branch. Kind 1 has the
 * longest path: it builds emoji metadata from a downloaded font and reports the outcome to a
 * waiting callback, reading that callback under a shared lock. The other kinds post
 * ResultTaskRunnable kind 0 to a Main_Activity's UI thread, hide a group-creation progress bar,
 * reload a group's messages, call u92.b, or dismiss a ProgressDialog.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;

import com.yandex.mobile.ads.impl.u92;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import tat.example.ildar.seer.Main_Activity;
import tat.example.ildar.seer.groups.GroupCreateCallback2;
import tat.example.ildar.seer.groups.Group_Messages_List_Activity;
import tat.example.ildar.seer.profile.My_Profile_Activity;
import tracing.TraceSupport;

public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public MultiTaskRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                {
                    int code = Main_Activity.defaultCode;
                    Main_Activity mainActivity = (Main_Activity) obj;
                    mainActivity.getClass();
                    // ResultTaskRunnable kind 0 opens the store listing. runOnUiThread runs it
                    // immediately when already on the UI thread and otherwise posts it.
                    mainActivity.runOnUiThread(new ResultTaskRunnable(0, mainActivity));
                    return;
                }
            case 1:
                {
                    androidx.emoji2.text.n_2.b_2 loader = (androidx.emoji2.text.n_2.b_2) obj;
                    // The callback field h is read under the lock d. If no callback is set, there
                    // is no one to report to, so the job ends before anything is fetched.
                    synchronized (loader.d) {
                        if (loader.h == null) {
                            return;
                        }
                    }
                    try {
                        // Any exception from here on, including the ones thrown explicitly below,
                        // lands in the outer catch and is reported through onFailed.
                        FontsContractCompat.FontInfo result = loader.d();
                        int statusCode = result.getResultCode();
                        if (statusCode == 2) {
                            synchronized (loader.d) {
                            }
                        }

                        // Every nonzero status code ends here. For example, status 1 throws
                        // "fetchFonts result is not OK. (1)", which then reaches onFailed.
                        if (statusCode != 0) {
                            throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
                        }
                        MetadataRepo repo;
                        try {
                            Method method = TraceSupport.traceMethod;
                            // Two trace sections are opened, outer then inner. On success the
                            // inner one ends after the repo is built and the outer one ends after
                            // the try. On failure each catch ends one section and rethrows, so
                            // begin and end calls stay paired.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                            FontRequestEmojiCompatConfig.FontProviderHelper helper = loader.c;
                            Context context = loader.a;
                            helper.getClass();
                            FontsContractCompat.FontInfo[] fonts = {result};
                            // The single FontInfo is wrapped in an array for createFromFontInfo.
                            // Both the typeface and the memory-mapped font file are required, and
                            // a null from either throws "Unable to open file.".
                            Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts, 0);
                            ByteBuffer buffer = TypefaceCompatUtil.mmap(loader.a, null, result.getUri());
                            if (buffer == null || typeface == null) {
                                throw new RuntimeException("Unable to open file.");
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                // The repo is built from the typeface and the mapped buffer inside
                                // its own trace section.
                                repo = MetadataRepo.create(typeface, buffer);
                            } catch (Throwable error) {
                                Method innerMethod = TraceSupport.traceMethod;
                                Trace.endSection();
                                throw error;
                            }
                            Trace.endSection();
                        } catch (Throwable error) {
                            Method outerMethod = TraceSupport.traceMethod;
                            Trace.endSection();
                            throw error;
                        }
                        Trace.endSection();
                        // The callback is read again under the lock, and it is skipped if it has
                        // become null since the first check.
                        synchronized (loader.d) {
                            EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                            if (callback != null) {
                                callback.onLoaded(repo);
                            }
                        }
                        // loader.b() follows the report on both the success path and the failure
                        // path.
                        loader.b();
                    } catch (Throwable failure) {
                        synchronized (loader.d) {
                            EmojiCompat.MetadataRepoLoaderCallback callback = loader.h;
                            if (callback != null) {
                                callback.onFailed(failure);
                            }
                        }

                        loader.b();
                    }
                    return;
                }
            case 2:
                ((GroupCreateCallback2) obj).createTask.activity.progressBar.setVisibility(4);
                return;
            case 3:
                {
                    Group_Messages_List_Activity groupMessagesListActivity = (Group_Messages_List_Activity) obj;
                    // Nothing happens while a message load is in progress. Otherwise each shared
                    // static list is cleared if it exists, upDirection is reset to 0, and group
                    // info and then messages are requested through fresh inner loaders.
                    if (!groupMessagesListActivity.isLoadingMessages) {
                        ArrayList<Group_Messages_List_Activity.GroupMessageItem> arrayList = Group_Messages_List_Activity.messageItems;
                        if (arrayList != null) {
                            arrayList.clear();
                        }
                        ArrayList<Group_Messages_List_Activity.GroupPreviewItem> arrayList2 = Group_Messages_List_Activity.previewItems;
                        if (arrayList2 != null) {
                            arrayList2.clear();
                        }
                        groupMessagesListActivity.upDirection = 0;
                        Group_Messages_List_Activity.GroupInfoLoader.loadGroupInfo(groupMessagesListActivity.new GroupInfoLoader());
                        Group_Messages_List_Activity.MessagesLoader.loadMessages(groupMessagesListActivity.new MessagesLoader());
                    }
                    return;
                }
            case 4:
                u92.b((u92) obj);
                return;
            default:
                {
                    int code = My_Profile_Activity.defaultCode;
                    // Null is allowed: the cast succeeds and dismiss is skipped.
                    Dialog dialog = (ProgressDialog) obj;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
        }
    }
}
