/*
 * Resolves a host name to IP addresses with either a DNS-over-HTTPS JSON query or a raw DNS query
 * over UDP. queryDoh sends a GET request through a lazily created HttpClient and parses the body
 * with parseDohAnswers. queryUdp sends one question in a datagram and parses the reply with
 * parseUdpResponse, which checks it against the query id. Both rethrow any failure undeclared
 * through sneakyThrow. The constructor attaches a ct0 step to the serverConfig flow with onEach,
 * passes it with a supervised IO scope to mu.y, and creates BootstrapDns after every other field
 * is set.
 */
package unnamed;

import kotlin.text.Charsets;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DnsResolver {
    /**
     * Volatile, so a value written by one thread is seen by readers on other threads.
     */
    public volatile DnsSettings config;
    public final Lazy dohClient;
    public final boolean dohEnabled;
    public final BootstrapDns bootstrap;

    public DnsResolver(Flow serverConfig, DnsSettings initial, boolean dohEnabled) {
        serverConfig.getClass();
        this.dohEnabled = dohEnabled;
        this.config = initial;
        // Lazy: the client is created only when queryDoh first needs it.
        this.dohClient = LazyKt.lazy(new hf0(5));
        mu.y(FlowKt.onEach(serverConfig, new ct0(this, null, 1)), xh3.b(w20.Q(SupervisorKt.SupervisorJob(null), Dispatchers.getIO())));
        this.bootstrap = new BootstrapDns(this);
    }

    public final List queryDoh(String name, String server, String type) {
        try {
            // Trailing slashes are trimmed before the query is appended: a server of x/ with name
            // h and type AAAA gives x?name=h&type=AAAA. The name and type are appended as given.
            String trimmedServer = StringsKt.trimEnd(server, '/');
            StringBuilder sb = new StringBuilder();
            sb.append(trimmedServer);
            sb.append("?name=");
            sb.append(name);
            sb.append("&type=");
            sb.append(type);
            String url = sb.toString();
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.header("Accept", "application/dns-json");
            Request request = new Request(builder);
            HttpClient client = (HttpClient) this.dohClient.getValue();
            client.getClass();
            Response response = new HttpCall(client, request, false).e();
            List answers;
            try {
                // When response.A is false, an IOException naming response.o is thrown and passes
                // through the catch below.
                if (!response.A) {
                    throw new IOException("DoH HTTP " + response.o);
                }
                answers = parseDohAnswers(response.r.string());
            } catch (Throwable failure) {
                try {
                    throw failure;
                } finally {
                    xh3.n(response, failure);
                }
            }
            response.close();
            return answers;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static List parseDohAnswers(String body) throws JSONException {
        JSONArray answers = new JSONObject(body).optJSONArray("Answer");
        if (answers == null) {
            // A reply without an "Answer" array yields EmptyList.INSTANCE.
            return EmptyList.INSTANCE;
        }
        List addresses = new ArrayList();
        int length = answers.length();
        for (int i = 0; i < length; i++) {
            // getJSONObject throws JSONException if an element is not an object, which ends the
            // whole parse.
            JSONObject answer = answers.getJSONObject(i);
            // Only A (1) and AAAA (28) records carry an IP address in their data; an answer without a type is read as A.
            int recordType = answer.optInt("type", 1);
            // Missing data defaults to an empty string, which the blank check then skips.
            String data = answer.optString("data", "");
            data.getClass();
            if ((recordType == 1 || recordType == 28) && !StringsKt.isBlank(data)) {
                try {
                    InetAddress byName = InetAddress.getByName(data);
                    if (byName instanceof Inet4Address) {
                        addresses.add(byName);
                    } else if (byName instanceof Inet6Address) {
                        addresses.add(byName);
                    }
                } catch (Exception ignored) {
                    // Entries that are not IP addresses are skipped.
                }
            }
        }
        return addresses;
    }

    private static List parseUdpResponse(byte[] response, short id) throws UnknownHostException {
        // A reply shorter than the 12-byte header yields EmptyList.INSTANCE.
        if (response.length >= 12) {
            ByteBuffer buffer = ByteBuffer.wrap(response).order(ByteOrder.BIG_ENDIAN);
            // The reply id must equal the query's id, so a datagram that answers another query
            // yields an empty list.
            short responseId = buffer.getShort();
            short flags = buffer.getShort();
            // Accept only a reply (QR set) to a standard query (opcode 0) without error (rcode 0).
            if (responseId == id && ((0x8000 & flags) != 0 && (flags & 0xf) == 0 && ((flags & 0x7800) >>> 11) == 0)) {
                int questionCount = buffer.getShort() & 0xffff;
                int answerCount = buffer.getShort() & 0xffff;
                // The questions start after the whole 12-byte header (NSCOUNT and ARCOUNT are not read).
                int position = 12;
                for (int i = 0; i < questionCount; i++) {
                    // skipName returns a negative value for a name it cannot walk, and a bad
                    // question section rejects the whole reply.
                    position = DnsWire.skipName(position, response);
                    if (position < 0) {
                        return EmptyList.INSTANCE;
                    }
                    // Skip QTYPE and QCLASS.
                    position += 4;
                }
                List addresses = new ArrayList();
                for (int i = 0; i < answerCount; i++) {
                    int recordStart = DnsWire.skipName(position, response);
                    if (recordStart < 0) {
                        break;
                    }
                    // After the owner name come TYPE (2 bytes), CLASS (2), TTL (4) and RDLENGTH
                    // (2), so the data starts 10 bytes on. Example: if the name ends at 40, the
                    // type is read from bytes 40-41, the length from 48-49, and the data begins at
                    // 50.
                    int dataStart = recordStart + 10;
                    if (dataStart > response.length) {
                        break;
                    }
                    int recordType = ((response[recordStart] & 0xff) << 8) | (response[recordStart + 1] & 0xff);
                    int dataLength = ((response[recordStart + 8] & 0xff) << 8) | (response[recordStart + 9] & 0xff);
                    // position moves past the data even when the record is skipped, so the next
                    // answer is read from the right place; a record that runs past the end stops
                    // the loop and keeps the addresses found so far.
                    position = dataStart + dataLength;
                    if (position > response.length) {
                        break;
                    }
                    // Only A records with 4 data bytes and AAAA records with 16 are kept; other
                    // records, such as CNAME, add nothing.
                    if (recordType != 1) {
                        // AAAA record
                        if (recordType == 28 && dataLength == 16) {
                            // recordStart + 26 equals dataStart + 16, the end of the 16 address
                            // bytes.
                            recordStart += 26;
                            if (recordStart <= response.length) {
                                InetAddress byAddress = InetAddress.getByAddress((String) null, qh.w0(response, dataStart, recordStart));
                                byAddress.getClass();
                                addresses.add(byAddress);
                            }
                        }
                    } else if (dataLength == 4) {
                        // A record
                        recordStart += 14;
                        // recordStart + 14 equals dataStart + 4, the end of the 4 address bytes.
                        if (recordStart <= response.length) {
                            InetAddress byAddress2 = InetAddress.getByAddress(qh.w0(response, dataStart, recordStart));
                            byAddress2.getClass();
                            addresses.add(byAddress2);
                        }
                    }
                }
                return addresses;
            }
        }
        return EmptyList.INSTANCE;
    }

    public static List queryUdp(String name, int type, String server, int port) {
        try {
            // nextInt(65535) gives 0 to 65534, so the id is 1 to 65535 before the cast to short;
            // values above 32767 wrap to negatives, which matches the signed short read back from
            // the reply.
            short queryId = (short) (new SecureRandom().nextInt(65535) + 1);
            List<String> labels = (List<String>) StringsKt.split(name, new char[]{'.'}, false, 0);
            // The 17 bytes cover the 12-byte header, the closing zero byte, and QTYPE plus QCLASS;
            // each label adds its length plus one length byte. Example: a.bc gives 17 + 2 + 3 =
            // 22.
            int size = 17;
            for (String label : labels) {
                size += label.length() + 1;
            }
            // Header: id, recursion desired, one question, no other records.
            ByteBuffer query = ByteBuffer.allocate(size).order(ByteOrder.BIG_ENDIAN);
            query.putShort(queryId);
            query.putShort((short) 256);
            query.putShort((short) 1);
            query.putShort((short) 0);
            query.putShort((short) 0);
            query.putShort((short) 0);
            for (String label : labels) {
                query.put((byte) label.length());
                byte[] bytes = label.getBytes(Charsets.UTF_8);
                bytes.getClass();
                query.put(bytes);
            }
            query.put((byte) 0);
            query.putShort((short) type);
            query.putShort((short) 1);
            byte[] array = query.array();
            array.getClass();
            DatagramSocket datagramSocket = new DatagramSocket();
            // receive throws SocketTimeoutException when no reply arrives within 5000 ms.
            datagramSocket.setSoTimeout(5000);
            byte[] reply;
            try {
                datagramSocket.send(new DatagramPacket(array, array.length, new InetSocketAddress(server, port)));
                // Only the first 1024 bytes of a larger datagram are kept.
                byte[] receiveBuffer = new byte[1024];
                DatagramPacket datagramPacket = new DatagramPacket(receiveBuffer, 1024);
                datagramSocket.receive(datagramPacket);
                byte[] data = datagramPacket.getData();
                data.getClass();
                // The copy trims the buffer to the bytes actually received, so the parser's length
                // checks see the true reply size.
                reply = Arrays.copyOf(data, datagramPacket.getLength());
            } finally {
                datagramSocket.close();
            }
            return parseUdpResponse(reply, queryId);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
