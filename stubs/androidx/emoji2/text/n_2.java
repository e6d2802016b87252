// Stand-in for emoji2's FontRequestEmojiCompatConfig internals (R8 name n_2): b_2 is its private font request
// loader as the R8-merged MultiTaskRunnable (kind 1) uses it: context a, font provider helper c, lock d,
// callback h; d() fetches the font info, b() cleans up. emoji2 runs its own loader, so none is ever made.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public final class n_2 {
    private n_2() {
    }

    public static final class b_2 {
        public Context a;
        public FontRequestEmojiCompatConfig.FontProviderHelper c;
        public final Object d = new Object();
        public EmojiCompat.MetadataRepoLoaderCallback h;

        private b_2() {
        }

        /**
         * Gives null; emoji2's loader fetches the font info or throws.
         */
        public FontsContractCompat.FontInfo d() {
            return null;
        }

        public void b() {
        }
    }
}
