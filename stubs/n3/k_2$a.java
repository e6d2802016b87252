// Stand-in for a library error handler (R8 name n3.k_2$a, not identified in the shrunk code) that the R8-merged
// CommentLikeAddTask/CommentLikeRemoveTask (default case, a library task wrapper the app never makes) hand a
// task's failure to.
package n3;

public interface k_2$a {
    void a(Throwable failure);
}
