/*
 * For each child of a remote config map, reads the "inter_ad_id" value and stores its string form
 * in the static ZensaNixHelper.facebookPlacementId. The field is overwritten on every pass, so
 * with several children only the last one's value remains.
 */
package app.listeners;

import com.zensanix.borderlightlwp.ZensaNixHelper;

import java.util.Iterator;

public final class AdConfigReader implements c.e.c.d.j {


    public void a(c.e.c.d.c_2 configMap) {
        Iterator<c.e.c.d.f.q> iterator = configMap.a.iterator();
        for (c.e.c.d.c_2 child : new c.e.c.d.b_2(configMap, iterator)) {
            String.valueOf(child.a("banner_ad_id").a());

            ZensaNixHelper.facebookPlacementId = String.valueOf(child.a("inter_ad_id").a());

            String.valueOf(child.a("native_ad_id").a());

            String.valueOf(child.a("native_banner_ad_id").a());

        }
    }

    @Override
    public void a(c.e.c.d.d_2 firebaseRemoteConfigException) {

    }
}
