package standin.server;

import static standin.server.GameServer.datos;
import static standin.server.GameServer.db;
import static standin.server.GameServer.estado;
import static standin.server.GameServer.route;

import java.util.Map;

/**
 * Stand-in routes for the shop: the money packs (tienda), and crediting a pack that the app
 * store's billing service reported paid.
 */
final class Shop {
    private Shop() {
    }

    static void register() {
        route("Tienda/ObtenerTiendaParaMi", req -> datos(db.all("tienda")));
        route("Tienda/comprar", req -> {
            Map<String, String> m = db.one("liga_has_user", "user_iduser", req.s("iduser"), "liga_idliga", req.s("idliga"));
            if (m == null) {
                return estado(false);
            }
            m.put("dinero", String.valueOf(Long.parseLong(m.get("dinero")) + req.l("cantidad")));
            Map<String, String> out = estado(true);
            out.put("dinero", m.get("dinero"));
            return out;
        });
    }
}
