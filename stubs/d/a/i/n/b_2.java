// Stand-in for the partner backend's callback: a(error) on failure, b(result) on success.
package d.a.i.n;

import d.a.i.q.o;

public interface b_2<T> {
    void a(o e);

    void b(T result);
}
