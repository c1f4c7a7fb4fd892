package standin.server;

import static standin.server.GameServer.datos;
import static standin.server.GameServer.db;
import static standin.server.GameServer.estado;
import static standin.server.GameServer.refuse;
import static standin.server.GameServer.route;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in routes for the leagues: public leagues, create and join.
 */
final class Leagues {
    private Leagues() {
    }

    static void register() {
        // The public leagues the user is not in yet
        route("ligaSinPass/obtenerligasinpass", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> liga : db.where("ligas", "publica", "1")) {
                String idliga = liga.get("idliga");
                if (db.one("liga_has_user", "liga_idliga", idliga, "user_iduser", req.s("iduser")) == null) {
                    out.add(Db.row("idliga", idliga, "nombreliga", liga.get("nombreliga"),
                            "usuarios", String.valueOf(db.where("liga_has_user", "liga_idliga", idliga).size()),
                            "fecha_creado", liga.get("fecha_creado"), "ligasformato", liga.get("ligasformato"),
                            "metodo", liga.get("metodo"), "ligas_idligas", liga.get("ligas_idligas")));
                }
            }
            return datos(out);
        });
        route("CargarLigas", req -> datos(db.all("competiciones")));
        route("Equipos/", req -> datos(db.where("equipos", "competicion", req.rest)));
        // The private league with that code: {contrasena, iduser}
        route("ligaConPass/obtenerligaconpass", req -> {
            Map<String, String> liga = db.one("ligas", "contrasena", req.s("contrasena"), "publica", "0");
            if (liga == null) {
                throw refuse("El código no corresponde a ninguna liga");
            }
            if (db.one("liga_has_user", "liga_idliga", liga.get("idliga"), "user_iduser", req.s("iduser")) != null) {
                throw refuse("Ya estás en esta liga");
            }
            List<Map<String, String>> out = new ArrayList<>();
            out.add(Db.row("idliga", liga.get("idliga"), "nombreliga", liga.get("nombreliga"),
                    "metodo", liga.get("metodo"), "ligas_idligas", liga.get("ligas_idligas")));
            return datos(out);
        });
        // Joins a league: {idliga, iduser, nombre_equipo, img_equipo}
        route("liga/unirse", req -> {
            unirse(req.s("idliga"), req.s("iduser"), req.s("nombre_equipo"), req.s("img_equipo"));
            return estado(true);
        });
        // Creates a league and joins its creator: {iduser, nombreliga, ligas_idligas, publica, metodo,
        // nombre_equipo, img_equipo}; a private league gets a code
        route("liga/registro", req -> {
            String idliga = db.nextId("ligas", "idliga");
            String publica = req.s("publica");
            String codigo = "1".equals(publica) ? "null"
                    : UUID.randomUUID().toString().replace("-", "").substring(0, 6).toUpperCase();
            db.insert("ligas", "idliga", idliga, "nombreliga", req.s("nombreliga"), "contrasena", codigo,
                    "ligas_idligas", req.s("ligas_idligas"), "metodo", req.s("metodo"), "ligasformato", "Liga clásica",
                    "fecha_creado", LocalDate.now().toString(), "publica", publica, "admin", req.s("iduser"));
            unirse(idliga, req.s("iduser"), req.s("nombre_equipo"), req.s("img_equipo"));
            return estado(true);
        });
    }

    /**
     * "0jugadores": 100 millions and no players; "14jugadores": the 14 cheapest players of the
     * competition that nobody in the league owns, and what remains of the 100 millions.
     */
    private static void unirse(String idliga, String iduser, String equipo, String img) {
        Map<String, String> liga = db.one("ligas", "idliga", idliga);
        long dinero = 100000000L;
        if ("14jugadores".equals(liga.get("metodo"))) {
            List<Map<String, String>> libres = new ArrayList<>();
            for (Map<String, String> club : db.where("equipos", "competicion", liga.get("ligas_idligas"))) {
                for (Map<String, String> j : db.where("jugadores", "idequipo", club.get("idequipo"))) {
                    if (db.one("jugador_has_user", "jugador_idjugador", j.get("idjugador"), "liga_idliga", idliga) == null) {
                        libres.add(j);
                    }
                }
            }
            libres.sort(Comparator.comparingLong(j -> Long.parseLong(j.get("precio_valor"))));
            for (Map<String, String> j : libres.subList(0, Math.min(14, libres.size()))) {
                long precio = Long.parseLong(j.get("precio_valor"));
                dinero -= precio;
                db.insert("jugador_has_user", "jugador_idjugador", j.get("idjugador"), "user_iduser", iduser,
                        "liga_idliga", idliga, "clausula", String.valueOf(precio * 3 / 2),
                        "fecha_fichaje", LocalDate.now().toString());
            }
        }
        db.insert("liga_has_user", "user_iduser", iduser, "liga_idliga", idliga, "nombre_equipo", equipo,
                "img_equipo", img, "dinero", String.valueOf(dinero), "puntos", "0", "veces_primero", "0");
    }
}
