// Stand-in for the shipped name of Tapjoy's TJPlacementListener (no registry serves the SDK): b request
// success, e request failure, d content ready, f content shown, g content dismissed, c purchase request,
// a reward request.
package com.tapjoy;

public interface o {
    void a(m_2 placement, b request, String itemId, int quantity);

    void b(m_2 placement);

    void c(m_2 placement, b request, String productId);

    void d(m_2 placement);

    void e(m_2 placement, k_2 error);

    void f(m_2 placement);

    void g(m_2 placement);
}
