package background;

import java.util.HashSet;
import java.util.Set;

import tat.example.ildar.seer.groups.Groups_List_Activity;

/**
 * Runnable started on its own thread from the groups list's onCreate. Kind 3 reads the followed
 * group ids ("followgroupid") into filerIds, sent as the "array" field of the followed groups list.
 */
public final class HttpParamWarmer implements Runnable {
    public final int kind;
    public final Object target;

    public HttpParamWarmer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                Groups_List_Activity activity = (Groups_List_Activity) target;
                // Without the key, filerIds keeps its previous value.
                if (activity.settings.contains("followgroupid")) {
                    Set<String> followlist = activity.settings.getStringSet("followgroupid", new HashSet<String>());
                    // Sized from the set, so an empty stored set gives an empty array.
                    int[] ids = new int[followlist.size()];
                    int i = 0;
                    // The array follows the set's iteration order, which is unspecified.
                    for (String str : followlist) {
                        // A non-numeric id throws NumberFormatException and leaves filerIds
                        // unchanged.
                        ids[i] = Integer.parseInt(str);
                        i++;
                    }
                    activity.filerIds = ids;
                }
                break;
            }
        }
    }
}
