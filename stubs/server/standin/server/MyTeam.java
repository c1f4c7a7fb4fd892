package standin.server;

import static standin.server.GameServer.datos;
import static standin.server.GameServer.db;
import static standin.server.GameServer.estado;
import static standin.server.GameServer.refuse;
import static standin.server.GameServer.route;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes for my team and the line-up. A user's formation in a league is his row in
 * formaciones (4-4-2 when he has none); his starters are his rows in alineaciones, one per slot
 * code (ImgName). A starter he no longer owns (sold, clause paid) leaves the line-up.
 */
final class MyTeam {
    private MyTeam() {
    }

    static void register() {
        route("liga/ObtenerInfoMiEquipo", req -> {
            Map<String, String> miembro = miembro(req.s("iduser"), req.s("nombre"));
            long valor = 0, clausulas = 0;
            for (Map<String, String> p : db.where("jugador_has_user", "user_iduser", req.s("iduser"), "liga_idliga", req.s("nombre"))) {
                valor += Long.parseLong(jugador(p.get("jugador_idjugador")).get("precio_valor"));
                clausulas += Long.parseLong(p.get("clausula"));
            }
            String codigo = db.one("ligas", "idliga", req.s("nombre")).get("contrasena");
            return Db.row("dinero", miembro.get("dinero"), "clausulajugadores", String.valueOf(clausulas),
                    "valor_equipo", String.valueOf(valor), "codigoLiga", codigo.equals("null") ? "0" : codigo);
        });
        route("jugador_has_user/ObtenerjugadoresUser", req -> {
            String user = req.s("id_user"), liga = req.s("id_liga");
            List<Map<String, String>> alineados = alineacion(user, liga);
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> p : db.where("jugador_has_user", "user_iduser", user, "liga_idliga", liga)) {
                String id = p.get("jugador_idjugador");
                Map<String, String> fila = Players.fila(jugador(id));
                fila.put("clausula", p.get("clausula"));
                fila.put("vendiendo", db.one("ventas", "liga_idliga", liga, "jugador_idjugador", id, "user_iduser", user) == null ? "0" : "1");
                fila.put("alineado", "0");
                for (Map<String, String> a : alineados) {
                    if (a.get("jugador_idjugador").equals(id)) {
                        fila.put("alineado", "1");
                    }
                }
                out.add(fila);
            }
            return datos(out);
        });
        // Sold to the game at his value: he leaves the team, the market and the line-up
        route("jugador_has_user/VenderDirectamente", req -> {
            String user = req.s("user_id"), liga = req.s("id_liga"), id = req.s("jugadorid");
            if (db.delete("jugador_has_user", "jugador_idjugador", id, "user_iduser", user, "liga_idliga", liga) == 0) {
                throw refuse("El jugador no es tuyo");
            }
            db.delete("ventas", "liga_idliga", liga, "jugador_idjugador", id);
            db.delete("ofertas", "liga_idliga", liga, "jugador_idjugador", id);
            db.delete("alineaciones", "user_iduser", user, "liga_idliga", liga, "jugador_idjugador", id);
            Map<String, String> miembro = miembro(user, liga);
            miembro.put("dinero", String.valueOf(Long.parseLong(miembro.get("dinero")) + Long.parseLong(jugador(id).get("precio_valor"))));
            Community.fichaje(liga, id, user, "1", jugador(id).get("precio_valor"));
            return estado(true);
        });
        route("TipoAlineacion/obtenertipoAlineacion", req -> {
            miembro(req.s("iduser"), req.s("nombreliga"));
            Map<String, String> f = db.one("formaciones", "user_iduser", req.s("iduser"), "liga_idliga", req.s("nombreliga"));
            return Db.row("Tipo_alineacion", f == null ? "4-4-2" : f.get("Tipo_alineacion"), "liga_idliga", req.s("nombreliga"));
        });
        route("TipoAlineacion/actualizarAlineacion", req -> {
            miembro(req.s("userid"), req.s("idliga"));
            db.delete("formaciones", "user_iduser", req.s("userid"), "liga_idliga", req.s("idliga"));
            db.insert("formaciones", "user_iduser", req.s("userid"), "liga_idliga", req.s("idliga"), "Tipo_alineacion", req.s("formacion"));
            return conMensaje(true);
        });
        // Clears the slots pos1..pos11 (the ones the new formation does not use)
        route("TipoAlineacion/BorrarJugadoresAlineacion", req -> {
            int borrados = 0;
            for (int i = 1; i <= 11; i++) {
                borrados += db.delete("alineaciones", "user_iduser", req.s("userid"), "liga_idliga", req.s("idliga"), "ImgName", req.s("pos" + i));
            }
            if (borrados == 0) {
                throw new GameServer.Refusal(404, "No se ha modificado ningun campo");
            }
            return estado(true);
        });
        route("alineacion/obtenerAlineacion", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> a : alineacion(req.s("iduser"), req.s("id_liga"))) {
                Map<String, String> j = jugador(a.get("jugador_idjugador"));
                out.add(Db.row("nombre", j.get("nombre"), "ImgName", a.get("ImgName"), "img", j.get("img"),
                        "estado", j.get("estado"), "puntos", j.get("puntos")));
            }
            return datos(out);
        });
        route("alineacion/registro", req -> {
            String user = req.s("user_id"), liga = req.s("idliga"), id = req.s("idjugador");
            boolean libre = propio(user, liga, id) && db.where("alineaciones", "user_iduser", user, "liga_idliga", liga, "ImgName", req.s("Imgname")).isEmpty()
                    && db.where("alineaciones", "user_iduser", user, "liga_idliga", liga, "jugador_idjugador", id).isEmpty();
            if (libre) {
                db.insert("alineaciones", "user_iduser", user, "liga_idliga", liga, "jugador_idjugador", id, "ImgName", req.s("Imgname"));
            }
            return estado(libre);
        });
        route("alineacion/actualizarAlineacion", req -> {
            String user = req.s("user_id"), liga = req.s("idliga"), id = req.s("idjugadorA");
            Map<String, String> a = db.one("alineaciones", "user_iduser", user, "liga_idliga", liga, "ImgName", req.s("Imgname"));
            boolean ok = a != null && propio(user, liga, id) && db.where("alineaciones", "user_iduser", user, "liga_idliga", liga, "jugador_idjugador", id).isEmpty();
            if (ok) {
                a.put("jugador_idjugador", id);
            }
            return conMensaje(ok);
        });
        route("alineacion/BorrarJugadorAlineacion", req ->
                conMensaje(db.delete("alineaciones", "user_iduser", req.s("userid"), "liga_idliga", req.s("idliga"), "ImgName", req.s("imgname")) > 0));
        // My players for a position who are not in the line-up yet
        route("alineacion/ObtenerjugadoresUserAlin", req -> {
            String user = req.s("id_user"), liga = req.s("id_liga");
            List<Map<String, String>> alineados = alineacion(user, liga);
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> p : db.where("jugador_has_user", "user_iduser", user, "liga_idliga", liga)) {
                Map<String, String> j = jugador(p.get("jugador_idjugador"));
                boolean alineado = false;
                for (Map<String, String> a : alineados) {
                    alineado |= a.get("jugador_idjugador").equals(j.get("idjugador"));
                }
                if (!alineado && j.get("posicion").equals(req.s("posicion"))) {
                    out.add(Db.row("nombre", j.get("nombre"), "posicion", j.get("posicion"), "idjugador", j.get("idjugador"),
                            "puntos", j.get("puntos"), "img", j.get("img"), "estado", j.get("estado"),
                            "img_equipo", db.one("equipos", "idequipo", j.get("idequipo")).get("img_equipo"),
                            "disponible", j.get("disponible")));
                }
            }
            return datos(out);
        });
    }

    private static Map<String, String> miembro(String user, String liga) {
        Map<String, String> m = db.one("liga_has_user", "user_iduser", user, "liga_idliga", liga);
        if (m == null) {
            throw refuse("No perteneces a esta liga");
        }
        return m;
    }

    private static Map<String, String> jugador(String id) {
        return db.one("jugadores", "idjugador", id);
    }

    private static boolean propio(String user, String liga, String id) {
        return db.one("jugador_has_user", "jugador_idjugador", id, "user_iduser", user, "liga_idliga", liga) != null;
    }

    /** The user's starters in the league, after dropping those he no longer owns. */
    private static List<Map<String, String>> alineacion(String user, String liga) {
        db.all("alineaciones").removeIf(a -> a.get("user_iduser").equals(user) && a.get("liga_idliga").equals(liga)
                && !propio(user, liga, a.get("jugador_idjugador")));
        return db.where("alineaciones", "user_iduser", user, "liga_idliga", liga);
    }

    private static Map<String, String> conMensaje(boolean ok) {
        Map<String, String> m = estado(ok);
        m.put("mensaje", ok ? "Guardado" : "No se ha guardado");
        return m;
    }
}
