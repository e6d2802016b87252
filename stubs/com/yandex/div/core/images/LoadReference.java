// Stand-in for DivKit (com.yandex.div, not served): handle of a started image or patch load.
package com.yandex.div.core.images;

public interface LoadReference {
}
