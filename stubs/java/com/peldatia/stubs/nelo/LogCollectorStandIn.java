/*
 * STAND-IN for the collector of the log SDK (com.nhncorp.nelo2.android.NeloLog), on 127.0.0.1 at
 * the port of the setting log-collector.properties (start(0): any free port). A server socket that
 * reads each event a connection sends with ThriftNeloEvent's own read (Thrift binary) and answers a
 * ResultCode (its code as an i32): OK, or what answer(...) set. Records every event it read, and
 * those it took (answered OK), in order.
 */
package com.peldatia.stubs.nelo;

import com.nhncorp.nelo2.ack.ResultCode;
import com.nhncorp.nelo2.ack.ThriftNeloEvent;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogCollectorStandIn {
    private final ServerSocket server;
    private final List<ThriftNeloEvent> received = new CopyOnWriteArrayList<>();
    private final List<ThriftNeloEvent> taken = new CopyOnWriteArrayList<>();
    private volatile ResultCode answer = ResultCode.OK;

    private LogCollectorStandIn(ServerSocket server) {
        this.server = server;
    }

    public static LogCollectorStandIn start(int port) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        LogCollectorStandIn collector = new LogCollectorStandIn(server);
        Thread accepting = new Thread(collector::accept, "log-collector-stand-in");
        accepting.setDaemon(true);
        accepting.start();
        return collector;
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** What the collector answers each event from now on. */
    public void answer(ResultCode code) {
        answer = code;
    }

    /** Every event read, in the order it came (those answered ERR or DENY too). */
    public List<ThriftNeloEvent> received() {
        return new ArrayList<>(received);
    }

    /** The events it took (answered OK), in order. */
    public List<ThriftNeloEvent> taken() {
        return new ArrayList<>(taken);
    }

    public void stop() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try (Socket connection = server.accept()) {
                TBinaryProtocol protocol = new TBinaryProtocol(
                        new TIOStreamTransport(connection.getInputStream(), connection.getOutputStream()));
                while (true) {
                    ThriftNeloEvent event = new ThriftNeloEvent();
                    event.read(protocol);
                    ResultCode code = answer;
                    received.add(event);
                    if (code == ResultCode.OK) {
                        taken.add(event);
                    }
                    protocol.writeI32(code.getCode());
                    protocol.getTransport().flush();
                }
            } catch (IOException | TException e) {
                // the connection ended (or the server was stopped)
            }
        }
    }
}
