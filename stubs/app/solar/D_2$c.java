// Stand-in for the update listener that AppCompat's WindowDecorActionBar (R8 name app.solar.D_2) keeps for its
// container view (an anonymous ViewPropertyAnimatorUpdateListener, not reachable from outside the library). Only
// the R8-merged AnimationUpdateListener (type 1) names it; AppCompat runs its own, so none is ever made here.
package app.solar;

public class D_2$c {
    public D_2 this$0;

    private D_2$c() {
    }
}
