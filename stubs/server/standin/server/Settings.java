package standin.server;

import static standin.server.GameServer.datos;
import static standin.server.GameServer.db;
import static standin.server.GameServer.estado;
import static standin.server.GameServer.refuse;
import static standin.server.GameServer.route;

import java.util.Map;

/**
 * Stand-in routes for the settings: a league's row (its admin and competition), its members, the
 * game-money price of a shop service (servicios), renaming my team, changing its crest, my
 * password, and the admin discarding a player from a member's squad (with or without a refund).
 */
final class Settings {
    private Settings() {
    }

    static void register() {
        route("AjustesLiga/ObtenerLiga/", req -> db.one("ligas", "idliga", req.rest));
        route("AjustesLiga/ObtenerUsuarios/", req -> datos(db.where("liga_has_user", "liga_idliga", req.rest)));
        route("Tienda/ObtenerServicio/", req -> db.one("servicios", "nombre", req.rest));
        // cantidad is the new balance, worked out by the app
        route("AjustesLiga/actualizarDineroyNombre", req -> {
            Map<String, String> m = miembro(req.s("user_id"), req.s("idliga"));
            if (m == null) {
                return estado(false);
            }
            if (db.one("liga_has_user", "liga_idliga", req.s("idliga"), "nombre_equipo", req.s("nombre")) != null) {
                throw refuse("Ese nombre ya lo tiene otro equipo");
            }
            m.put("dinero", String.valueOf(req.l("cantidad")));
            m.put("nombre_equipo", req.s("nombre"));
            return estado(true);
        });
        // The app sends no amount: the crest service's price is taken here
        route("AjustesLiga/CambiarEscudoEquipo", req -> {
            Map<String, String> m = miembro(req.s("user_iduser"), req.s("idliga"));
            if (m == null) {
                return estado(false);
            }
            long dinero = Long.parseLong(m.get("dinero")) - Long.parseLong(db.one("servicios", "nombre", "cambiarEscudoEquipo").get("precio"));
            if (dinero < 0) {
                throw refuse("No tienes dinero suficiente");
            }
            m.put("dinero", String.valueOf(dinero));
            m.put("img_equipo", req.s("urlimg"));
            return estado(true);
        });
        route("AjustesLiga/ActualizarContraseña", req -> {
            Map<String, String> u = db.one("usuarios", "iduser", req.s("userid"));
            if (u != null && u.get("contrasena").equals(req.s("contrasena"))) {
                throw refuse("Esa ya es tu clave");
            }
            if (u != null) {
                u.put("contrasena", req.s("contrasena"));
            }
            return estado(u != null);
        });
        route("AjustesLiga/DescartarJugador", req -> estado(descartar(req)));
        // The player leaves, and the refund (his value or his clause) goes to the member
        route("AjustesLiga/DescartarJugadorYdineroMet1", req -> {
            boolean ok = descartar(req);
            if (ok) {
                Map<String, String> m = miembro(req.s("iduser1"), req.s("idliga"));
                m.put("dinero", String.valueOf(Long.parseLong(m.get("dinero")) + req.l("cantidad")));
            }
            return estado(ok);
        });
    }

    private static Map<String, String> miembro(String user, String liga) {
        return db.one("liga_has_user", "user_iduser", user, "liga_idliga", liga);
    }

    /** The player leaves the member's squad, and his sale and its offers go with him; one no longer in it is refused. */
    private static boolean descartar(GameServer.Req req) {
        String liga = req.s("idliga_"), id = req.s("idjugador");
        if (db.delete("jugador_has_user", "jugador_idjugador", id, "user_iduser", req.s("iduser_"), "liga_idliga", liga) == 0) {
            throw refuse("El jugador ya no está en el equipo");
        }
        db.delete("ventas", "liga_idliga", liga, "jugador_idjugador", id);
        db.delete("ofertas", "liga_idliga", liga, "jugador_idjugador", id);
        return true;
    }
}
