/**
 * Part of the backend stand-in (see Backend): the paths of short videos: the feed, collections, publishing, one's own videos.
 */
package standin;

final class Videos {

    static void serve(Backend b) {
    }
}
