// A stand-in for the betting server. Users: stubs/users.txt (name,password,showAll,ticker).
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Server
{
    private static final Map<String, String[]> users = new HashMap<>();
    private static final Map<String, String[]> sessions = new HashMap<>();
    private static int receipts;

    public static void main(String[] args)
        throws Exception
    {
        for (String line : Files.readAllLines(Path.of("stubs/users.txt")))
        {
            String[] user = line.split(",", 4);
            users.put(user[0], user);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/m/n.php", exchange ->
        {
            String body = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            byte[] reply = answer(body.split("\n", 4)).getBytes(UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        System.out.println("Listening");
    }

    private static String answer(String[] request)
    {
        String code = request[0];
        String text = request[3];
        if (code.equals("login"))
        {
            String[] login = text.split("\n");
            String[] user = users.get(login[0]);
            if (user == null || !user[1].equals(login[1]))
            {
                return "ERR\nWrong login name or password";
            }
            String session = UUID.randomUUID().toString();
            sessions.put(session, user);
            return "OK\n" + session + "\n" + user[2] + "\n" + user[3];
        }
        String[] user = sessions.get(request[1]);
        if (user == null)
        {
            return "ERR\nNot logged in";
        }
        if (text.isEmpty())
        {
            return "ERR\nEmpty request";
        }
        if (code.equals("pw"))
        {
            user[1] = text;
            return "OK\nPassword changed";
        }
        String dealer = request[2].charAt(5) == '1' ? "\nAn SMS goes to the dealer" : "";
        return "OK\nReceipt " + ++receipts + "\n" + code + "\n" + text + dealer;
    }
}
