/**
 * Part of the backend stand-in (see Backend): the paths of enterprise square cards, messages, orders, coupons and shares.
 */
package standin;

final class Mine {

    static void serve(Backend b) {
    }
}
