/*
 * Returns a new C1.w_2 built from the result's a value and the given options.
 */
package app.hider.adapter

class ResultFactory(val kind: Int) : C1.j {

    override fun a(result: F1.m_2, options: L1.p_2, loader: B1.l_2): C1.k_2 {
        return C1.w_2(result.a, options)
    }
}
