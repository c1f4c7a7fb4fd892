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
import java.util.function.Predicate;

/**
 * Stand-in routes for the players: the catalogue, its filters and search, the player profile with
 * the release-clause purchase, and the club profile. A player nobody owns has a clause of 1.5 times
 * his value; an owned one, the clause of his row in jugador_has_user. An injured player's row in
 * jugadores may carry tipolesion and dur_lesion.
 */
final class Players {
    private Players() {
    }

    static void register() {
        route("liga/obtenerliga", req -> {
            Map<String, String> liga = db.one("ligas", "nombreliga", req.s("nombre"));
            if (liga == null) {
                throw refuse("La liga no existe");
            }
            return Db.row("idliga", liga.get("idliga"), "nombreliga", liga.get("nombreliga"),
                    "ligas_idliga", liga.get("ligas_idligas"));
        });
        String[][] posiciones = {{"obtenerportero", "PT"}, {"obtenerLI", "LI"}, {"obtenerDefensas", "DFC"},
            {"obtenerLD", "LD"}, {"obtenerMCD", "MCD"}, {"obtenerMI", "MI"}, {"obtenerMC", "MC"}, {"obtenerMD", "MD"},
            {"obtenerMCO", "MCO"}, {"obtenerEI", "EI"}, {"obtenerDC", "DC"}, {"obtenerED", "ED"}};
        for (String[] p : posiciones) {
            route("Players/" + p[0], req -> catalogo(req.s("numero"), j -> j.get("posicion").equals(p[1])));
        }
        route("Players/obtenertodosjugadores", req -> catalogo(req.s("numero"), j -> true));
        String[] tramos = {"obtenerUnoyNueve", "obtenerDiezycuatro", "obtenerVcincoyCnueve", "obtenerCincoyNN", "obtenermasCien"};
        long[] limites = {1000000, 10000000, 25000000, 50000000, 100000000, Long.MAX_VALUE};
        for (int i = 0; i < tramos.length; i++) {
            long desde = limites[i], hasta = limites[i + 1];
            route("Players/" + tramos[i], req -> catalogo(req.s("numero"), j -> clausulaBase(j) >= desde && clausulaBase(j) < hasta));
        }
        route("SearchView/ObtenerJugadoresSearch", req -> catalogo(req.s("tipoliga"),
                j -> j.get("nombre").toLowerCase().startsWith(req.s("empiezapor").toLowerCase())));
        route("PerfilEquipo/obtenerlistajugadores", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> j : db.where("jugadores", "idequipo", req.s("idequipo"))) {
                Map<String, String> fila = fila(j);
                fila.replace("estado", "0", "null"); // the club's list marks a fit player "null"
                out.add(fila);
            }
            return datos(out);
        });
        route("PerfilEquipo/HeadboardTeam", req -> {
            Map<String, String> equipo = db.one("equipos", "idequipo", req.s("idEquipo"));
            if (equipo == null) {
                throw refuse("El equipo no existe");
            }
            long valor = 0, clausulas = 0;
            List<Map<String, String>> plantilla = db.where("jugadores", "idequipo", equipo.get("idequipo"));
            for (Map<String, String> j : plantilla) {
                valor += Long.parseLong(j.get("precio_valor"));
                clausulas += clausulaBase(j);
            }
            return Db.row("nombre_equipo", equipo.get("nombre_equipo"), "img_equipo", "/equipos" + equipo.get("img_equipo"),
                    "jugadores", String.valueOf(plantilla.size()), "valorMercado", String.valueOf(valor),
                    "clausula", String.valueOf(clausulas));
        });
        route("ProfilePlayer/ObtenerCabeceraJugador", req -> {
            Map<String, String> j = db.one("jugadores", "idjugador", req.s("idjugador"));
            if (j == null) {
                throw refuse("El jugador no existe");
            }
            Map<String, String> equipo = db.one("equipos", "idequipo", j.get("idequipo"));
            Map<String, String> propiedad = db.one("jugador_has_user", "jugador_idjugador", j.get("idjugador"), "liga_idliga", req.s("id_liga"));
            Map<String, String> historial = db.one("historial_valor", "jugador_idjugador", j.get("idjugador"));
            String valor = j.get("precio_valor");
            return Db.row("nombre", j.get("nombre"), "img", j.get("img"), "posicion", j.get("posicion"),
                    "img_equipo", equipo.get("img_equipo"), "idequipo", j.get("idequipo"),
                    "propietario", propiedad == null ? "null000X01000"
                            : db.one("usuarios", "iduser", propiedad.get("user_iduser")).get("nombre_user"),
                    "fecha_fichado", propiedad == null ? "sinpropiedad" : propiedad.get("fecha_fichaje"),
                    "iduser", propiedad == null ? "0" : propiedad.get("user_iduser"),
                    "clausula", propiedad == null ? String.valueOf(clausulaBase(j)) : propiedad.get("clausula"),
                    "estado", j.get("estado"), "disponible", j.get("disponible"),
                    "tipolesion", j.getOrDefault("tipolesion", "0"), "dur_lesion", j.getOrDefault("dur_lesion", "null"),
                    "precio_valor", valor,
                    "valorayer", historial == null ? valor : historial.get("valorayer"),
                    "valorsemana", historial == null ? valor : historial.get("valorsemana"),
                    "valorano", historial == null ? valor : historial.get("valormes"),
                    "numusuarios", String.valueOf(db.where("jugador_has_user", "jugador_idjugador", j.get("idjugador")).size()));
        });
        route("Perfiljugador/obtenerlistajornadajugador", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> p : db.where("puntos_jornada", "jugador_idjugador", req.s("idjugador"))) {
                Map<String, String> ev = db.one("eventos_jornada", "jugador_idjugador", req.s("idjugador"), "jornada", p.get("jornada"));
                Map<String, String> fila = Db.row("idjornada", p.get("jornada"), "puntos", p.get("puntos"));
                for (String k : new String[]{"gol", "gol_penalti", "gol_en_propia", "asistencias", "sustitucion", "tipotarjeta", "tipolesion"}) {
                    fila.put(k, ev == null || ev.get(k) == null ? "0" : ev.get(k));
                }
                out.add(fila);
            }
            return datos(out);
        });
        route("Perfiljugador/obtenerInfoUser", req -> {
            Map<String, String> miembro = db.one("liga_has_user", "user_iduser", req.s("iduser"), "liga_idliga", req.s("ligaid"));
            if (miembro == null) {
                throw refuse("No perteneces a esta liga");
            }
            long valor = 0, ofertado = 0;
            for (Map<String, String> p : db.where("jugador_has_user", "user_iduser", req.s("iduser"), "liga_idliga", req.s("ligaid"))) {
                valor += Long.parseLong(db.one("jugadores", "idjugador", p.get("jugador_idjugador")).get("precio_valor"));
            }
            for (Map<String, String> o : db.where("ofertas", "user_iduser", req.s("iduser"), "liga_idliga", req.s("ligaid"))) {
                ofertado += Long.parseLong(o.get("cantidad"));
            }
            return Db.row("dinero", miembro.get("dinero"), "valor_equipo", String.valueOf(valor), "ofertado", String.valueOf(ofertado));
        });
        // The client sends the buyer's new balance (cantidad) and the owner's share
        route("ProfilePlayer/insertarJugadorConPropietario", req -> {
            Map<String, String> propiedad = db.one("jugador_has_user", "jugador_idjugador", req.s("jugadorid"),
                    "liga_idliga", req.s("idliga"), "user_iduser", req.s("propietario"));
            if (propiedad == null) {
                throw refuse("El jugador ya no es de ese usuario");
            }
            Map<String, String> vendedor = db.one("liga_has_user", "user_iduser", req.s("propietario"), "liga_idliga", req.s("idliga"));
            vendedor.put("dinero", String.valueOf(Long.parseLong(vendedor.get("dinero")) + req.l("cantidadUserpropiedad")));
            db.delete("jugador_has_user", "jugador_idjugador", req.s("jugadorid"), "liga_idliga", req.s("idliga"));
            return fichar(req);
        });
        route("ProfilePlayer/insertarJugadorSinpropietario", req -> {
            if (db.one("jugador_has_user", "jugador_idjugador", req.s("jugadorid"), "liga_idliga", req.s("idliga")) != null) {
                throw refuse("El jugador ya tiene propietario");
            }
            return fichar(req);
        });
    }

    /** The buyer keeps the new balance and the player, signed today with the clause he paid. */
    private static Object fichar(GameServer.Req req) {
        Map<String, String> comprador = db.one("liga_has_user", "user_iduser", req.s("user_id"), "liga_idliga", req.s("idliga"));
        if (comprador == null) {
            return estado(false);
        }
        comprador.put("dinero", req.s("cantidad"));
        db.delete("ventas", "jugador_idjugador", req.s("jugadorid"), "liga_idliga", req.s("idliga"));
        db.delete("ofertas", "jugador_idjugador", req.s("jugadorid"), "liga_idliga", req.s("idliga"));
        db.insert("jugador_has_user", "jugador_idjugador", req.s("jugadorid"), "user_iduser", req.s("user_id"),
                "liga_idliga", req.s("idliga"), "clausula", req.s("val_venta"), "fecha_fichaje", LocalDate.now().toString());
        Community.fichaje(req.s("idliga"), req.s("jugadorid"), req.s("user_id"), "3", req.s("val_venta"));
        return estado(true);
    }

    static long clausulaBase(Map<String, String> j) {
        return Long.parseLong(j.get("precio_valor")) * 3 / 2;
    }

    /** The players of the competition that pass the filter, best first. */
    private static Object catalogo(String competicion, Predicate<Map<String, String>> filtro) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> j : db.all("jugadores")) {
            if (db.one("equipos", "idequipo", j.get("idequipo"), "competicion", competicion) != null && filtro.test(j)) {
                out.add(fila(j));
            }
        }
        out.sort((a, b) -> Integer.parseInt(b.get("puntos")) - Integer.parseInt(a.get("puntos")));
        return datos(out);
    }

    /**
     * A player's row as the lists show it: his data, club crest, catalogue clause, points at home
     * and the points of the last three finished matchdays (the market and my team use it too).
     */
    static Map<String, String> fila(Map<String, String> j) {
        String id = j.get("idjugador");
        List<String> jugadas = new ArrayList<>();
        for (Map<String, String> jornada : db.where("jornadas", "estado", "finalizada")) {
            jugadas.add(jornada.get("idjornada"));
        }
        String[] ultimas = new String[3];
        for (int i = 0; i < 3; i++) {
            Map<String, String> p = jugadas.size() > i
                    ? db.one("puntos_jornada", "jugador_idjugador", id, "jornada", jugadas.get(jugadas.size() - 1 - i)) : null;
            ultimas[i] = p == null ? "-" : p.get("puntos");
        }
        int casa = 0;
        for (Map<String, String> p : db.where("puntos_jornada", "jugador_idjugador", id)) {
            if (db.one("partidos", "jornada", p.get("jornada"), "idequipo_local", j.get("idequipo")) != null) {
                casa += Integer.parseInt(p.get("puntos"));
            }
        }
        return Db.row("idjugador", id, "nombre", j.get("nombre"), "posicion", j.get("posicion"), "puntos", j.get("puntos"),
                "img", j.get("img"), "estado", j.get("estado"), "disponible", j.get("disponible"),
                "img_equipo", db.one("equipos", "idequipo", j.get("idequipo")).get("img_equipo"), "idequipo", j.get("idequipo"),
                "precio_valor", j.get("precio_valor"), "clausula", String.valueOf(clausulaBase(j)), "ptsHouse", String.valueOf(casa),
                "weekAgoPoints", ultimas[0], "twoWeekAgoPoints", ultimas[1], "threeWeekAgoPoints", ultimas[2]);
    }
}
