package tat.example.ildar.seer.cities;

import P3.e_2;

/**
 * Image load callback whose success and error outcomes are both ignored.
 */
public final class EmptyImageCallback implements e_2 {
    @Override
    public final void a() {
    }

    @Override
    public final void onError() {
    }
}
