// Stand-in for TedPermission's listener: a() runs once every requested permission is granted.
package c.f.a;

public interface b_2 {
    void a();
}
