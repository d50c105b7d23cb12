/**
 * Part of the backend stand-in (see Backend): the paths of memberships and payment: models, coupons, orders, prepay (always unpaid).
 */
package standin;

final class Members {

    static void serve(Backend b) {
    }
}
