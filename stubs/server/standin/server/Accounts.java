package standin.server;

import static standin.server.GameServer.datos;
import static standin.server.GameServer.db;
import static standin.server.GameServer.refuse;
import static standin.server.GameServer.route;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in routes for the accounts: log in, sign up, and the leagues of a user (the home's drawer).
 */
final class Accounts {
    private Accounts() {
    }

    static void register() {
        route("usuarios/login", req -> {
            Map<String, String> u = db.one("usuarios", "email", req.s("email"), "contrasena", req.s("contrasena"));
            if (u == null) {
                throw refuse("Correo o contraseña incorrectos");
            }
            return Db.row("iduser", u.get("iduser"), "nombre_user", u.get("nombre_user"));
        });
        route("usuarios/registro", req -> {
            if (db.one("usuarios", "email", req.s("email")) != null) {
                throw refuse("Ya hay una cuenta con ese correo");
            }
            String iduser = db.nextId("usuarios", "iduser");
            db.insert("usuarios", "iduser", iduser, "nombre_user", req.s("nombre_user"), "email", req.s("email"),
                    "contrasena", req.s("contrasena"));
            return Db.row("iduser", iduser, "nombre_user", req.s("nombre_user"));
        });
        route("liga_has_user/", req -> {
            List<Map<String, String>> out = new ArrayList<>();
            Map<String, String> u = db.one("usuarios", "iduser", req.rest);
            for (Map<String, String> r : db.where("liga_has_user", "user_iduser", req.rest)) {
                Map<String, String> liga = db.one("ligas", "idliga", r.get("liga_idliga"));
                out.add(Db.row("user_iduser", req.rest, "nombre_user", u.get("nombre_user"),
                        "liga_idliga", liga.get("idliga"), "nombreliga", liga.get("nombreliga"),
                        "nombre_equipo", r.get("nombre_equipo"), "dinero", r.get("dinero"), "puntos", r.get("puntos"),
                        "img_equipo", r.get("img_equipo"), "contrasenya", liga.get("contrasena"),
                        "veces_primero", r.get("veces_primero")));
            }
            return datos(out);
        });
    }
}
