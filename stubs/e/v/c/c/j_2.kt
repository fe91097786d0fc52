// Stand-in for the toast library's style class e.v.c.c.j_2 (passed to e.h.a.o.c); the stand-in
// toast uses the system look.
package e.v.c.c

class j_2
