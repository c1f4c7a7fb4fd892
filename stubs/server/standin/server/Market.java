package standin.server;

import static standin.server.GameServer.datos;
import static standin.server.GameServer.db;
import static standin.server.GameServer.estado;
import static standin.server.GameServer.refuse;
import static standin.server.GameServer.route;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes for the market: a league's sales (ventas; seller "0" is the game itself) and
 * bids (ofertas). A sale's price is its precio_venta; withdrawing a sale drops its bids.
 */
final class Market {
    private Market() {
    }

    static void register() {
        // On sale in the league, neither sold by me nor bid on by me
        route("mercado/obtenerMercado", req -> {
            String liga = req.s("mercadoid");
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> v : db.where("ventas", "liga_idliga", liga)) {
                String id = v.get("jugador_idjugador"), vende = v.get("user_iduser");
                if (!vende.equals(req.s("idusernotventa"))
                        && db.one("ofertas", "liga_idliga", liga, "jugador_idjugador", id, "user_iduser", req.s("idusernotoferta")) == null) {
                    Map<String, String> fila = fila(id);
                    fila.put("precio_valor", v.get("precio_venta"));
                    fila.put("nombreVende", vende.equals("0") ? "mercado" : miembro(vende, liga).get("nombre_equipo"));
                    out.add(fila);
                }
            }
            return datos(out);
        });
        route("ofertas/registro", req -> {
            String liga = req.s("idliga"), id = req.s("jugadorid"), user = req.s("userid");
            if (db.one("ventas", "liga_idliga", liga, "jugador_idjugador", id) == null) {
                throw refuse("El jugador ya no está en venta");
            }
            if (db.one("ofertas", "liga_idliga", liga, "jugador_idjugador", id, "user_iduser", user) != null) {
                throw refuse("Ya has pujado por este jugador");
            }
            db.insert("ofertas", "liga_idliga", liga, "jugador_idjugador", id, "user_iduser", user, "cantidad", req.s("cantidad"), "estado", "pendiente");
            return estado(true);
        });
        route("VentaJugadores/ofertasRealizadas", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> o : db.where("ofertas", "user_iduser", req.s("numero"), "liga_idliga", req.s("id_liga"))) {
                Map<String, String> fila = fila(o.get("jugador_idjugador"));
                fila.put("precio_oferta", o.get("cantidad"));
                fila.put("precio_valor", db.one("ventas", "liga_idliga", req.s("id_liga"), "jugador_idjugador", o.get("jugador_idjugador")).get("precio_venta"));
                out.add(fila);
            }
            return datos(out);
        });
        route("ofertas/actualizarOferta", req -> {
            Map<String, String> o = db.one("ofertas", "user_iduser", req.s("user_id"), "jugador_idjugador", req.s("jugadorid"), "liga_idliga", req.s("idliga"));
            if (o != null) {
                o.put("cantidad", req.s("cantidad"));
            }
            return estado(o != null);
        });
        route("ofertas/borrarOferta", req ->
                estado(db.delete("ofertas", "user_iduser", req.s("user_id"), "jugador_idjugador", req.s("jugadorid"), "liga_idliga", req.s("id_liga")) > 0));
        route("VentaJugadores/obtenerventa", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> v : db.where("ventas", "user_iduser", req.s("numero"), "liga_idliga", req.s("id_liga"))) {
                Map<String, String> fila = fila(v.get("jugador_idjugador"));
                fila.put("precio_venta", v.get("precio_venta"));
                out.add(fila);
            }
            return datos(out);
        });
        route("Venta/registrar", req -> {
            String liga = req.s("idliga"), id = req.s("jugadorid"), user = req.s("userid");
            if (!String.valueOf(req.s("cantidad")).matches("[0-9]+")) {
                throw refuse("El precio de venta no es válido");
            }
            boolean ok = db.one("jugador_has_user", "jugador_idjugador", id, "user_iduser", user, "liga_idliga", liga) != null
                    && db.one("ventas", "liga_idliga", liga, "jugador_idjugador", id) == null;
            if (ok) {
                db.insert("ventas", "liga_idliga", liga, "jugador_idjugador", id, "user_iduser", user, "precio_venta", req.s("cantidad"));
            }
            return estado(ok);
        });
        route("Venta/actualizarVenta", req -> {
            Map<String, String> v = db.one("ventas", "user_iduser", req.s("user_id"), "jugador_idjugador", req.s("jugadorid"), "liga_idliga", req.s("idliga"));
            if (v != null) {
                v.put("precio_venta", req.s("cantidad"));
            }
            return estado(v != null);
        });
        route("Venta/borrarVenta", req -> {
            String liga = req.s("id_liga"), id = req.s("jugadorid");
            if (db.delete("ventas", "user_iduser", req.s("user_id"), "jugador_idjugador", id, "liga_idliga", liga) == 0) {
                throw refuse("El jugador ya no está en venta");
            }
            db.delete("ofertas", "jugador_idjugador", id, "liga_idliga", liga);
            return estado(true);
        });
        // The offers received for a player of mine on sale
        route("mercado/OfertasRealizadasUsuarios", req -> {
            String liga = req.s("idliga"), id = req.s("idjugador");
            String venta = db.one("ventas", "liga_idliga", liga, "jugador_idjugador", id).get("precio_venta");
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> o : db.where("ofertas", "liga_idliga", liga, "jugador_idjugador", id)) {
                Map<String, String> m = miembro(o.get("user_iduser"), liga);
                out.add(Db.row("user_iduser", o.get("user_iduser"), "nombre_equipo", m.get("nombre_equipo"), "img_equipo", m.get("img_equipo"),
                        "precio_oferta", o.get("cantidad"), "valorVenta", venta));
            }
            return datos(out);
        });
        // Accepting an offer: the six steps the app sends one after another
        route("mercado/actualizarDineroUserCOMPRA", req -> dinero(req, -req.l("cantidad")));
        route("mercado/actualizarDineroUserVENDE", req -> dinero(req, req.l("cantidad")));
        route("mercado/BorrarjugadorAlineaciones", req -> {
            if (db.delete("alineaciones", "liga_idliga", req.s("idliga"), "jugador_idjugador", req.s("idjugador")) == 0) {
                throw new GameServer.Refusal(404, "El contacto al que intentas acceder no existe");
            }
            return estado(true);
        });
        route("mercado/actualizarJugadorUser", req -> {
            Map<String, String> p = db.one("jugador_has_user", "jugador_idjugador", req.s("idjugador"), "liga_idliga", req.s("idliga"),
                    "user_iduser", req.s("iduservendedor"));
            if (p != null) {
                p.put("user_iduser", req.s("userid"));
                p.put("clausula", req.s("val_venta"));
                p.put("fecha_fichaje", LocalDate.now().toString());
                Community.fichaje(req.s("idliga"), req.s("idjugador"), req.s("userid"), "2", req.s("val_venta"));
            }
            return estado(p != null);
        });
        route("mercado/borrarOfertasJugador", req -> {
            db.delete("ofertas", "jugador_idjugador", req.s("idjugador"), "liga_idliga", req.s("idliga"));
            return estado(true);
        });
        route("mercado/borrarVentasJugador", req -> {
            db.delete("ventas", "jugador_idjugador", req.s("idjugador"), "liga_idliga", req.s("idliga"));
            return estado(true);
        });
        // Rejecting an offer drops it
        route("mercado/BorrarOfertaUser", req ->
                estado(db.delete("ofertas", "user_iduser", req.s("user_id"), "liga_idliga", req.s("idliga"), "jugador_idjugador", req.s("idjugador")) > 0));
    }

    private static Map<String, String> miembro(String user, String liga) {
        return db.one("liga_has_user", "user_iduser", user, "liga_idliga", liga);
    }

    private static Object dinero(GameServer.Req req, long cantidad) {
        Map<String, String> m = miembro(req.s("user_id"), req.s("idliga"));
        if (m != null) {
            m.put("dinero", String.valueOf(Long.parseLong(m.get("dinero")) + cantidad));
        }
        return estado(m != null);
    }

    /** A player's row: his club, points, those scored at home and those of the last three finished matchdays. */
    private static Map<String, String> fila(String id) {
        return Players.fila(db.one("jugadores", "idjugador", id));
    }
}
