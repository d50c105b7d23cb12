/**
 * Part of the backend stand-in (see Backend): the paths of the circle: posts, comments, collections, reports, one's own posts.
 */
package standin;

final class Circles {

    static void serve(Backend b) {
    }
}
