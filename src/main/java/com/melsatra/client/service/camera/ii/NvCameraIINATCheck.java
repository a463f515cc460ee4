/*
 * Probes the NAT type over UDP. It sends a type-18 request carrying a 16-byte node id to a NAT
 * server, reads two ports from the reply, and sends type-23 packets to both. It then answers each
 * type-20 packet with type 21 and takes the NAT type from the first type-28 packet. Every packet
 * passes through one 528-byte buffer whose first 16 bytes the head view reads and writes.
 */
package com.melsatra.client.service.camera.ii;

import com.melsatra.client.packet.common.NetviewPacketHead;
import com.melsatra.client.utils.NetviewType;
import com.melsatra.client.utils.Throwables;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Deprecated
public class NvCameraIINATCheck {
    private final static Logger LOG = LoggerFactory.getLogger(NvCameraIINATCheck.class.getSimpleName());

    private DatagramSocket udpfd = null;
    private DatagramPacket pkt = null;
    /**
     * Send and receive share this array, and head views it, so each receive replaces the header
     * that the next send reuses.
     */
    private byte[] pktdata = new byte[528];
    private byte[] nodeid = new byte[16];
    private int nat = 0;
    private NetviewPacketHead head = new NetviewPacketHead(pktdata);

    /**
     * A null id gets 16 bytes, each 'a' plus nextInt()%24, a value from -23 to 23. A non-null id
     * must hold at least 16 bytes, or the copy throws ArrayIndexOutOfBoundsException.
     */
    public NvCameraIINATCheck(byte[] id) {
        if (id == null) {
            Random rd = new Random();
            for(int i=0; i<16; i++)
                nodeid[i] = (byte) ((byte)(rd.nextInt()%24)+'a');
        } else {
            for(int i=0; i<16; i++) {
                nodeid[i] = id[i];
            }
        }
        nat = 0;
    }

    public int getNatType() {
        return nat;
    }

    public void setNatType(int nat) {
        this.nat = nat;
    }

    public boolean checkNatType(String nat_ip, int nat_port) {
        int [] port = new int[2];
        try {

            udpfd = new DatagramSocket(null);
            // Each receive waits at most 3 s; a timeout throws, and the check ends with false.
            udpfd.setSoTimeout(3000);

            //发送连接命令
            head.setHeadType(18);
            head.setHeadCrc(null);
            head.setHeadFlag(0);
            head.setHeadSeqn(0);
            head.setHeadSize(16);

            // The node id fills bytes 16 to 31, matching head size 16.
            System.arraycopy(nodeid, 0, pktdata, 16, 16);
            pkt = new DatagramPacket(pktdata, pktdata.length, InetAddress.getByName(nat_ip), nat_port);

            udpfd.send(pkt);

            udpfd.receive(pkt);

            // The reply holds two 2-byte ports at offsets 24 and 26, decoded by sbyte2int.
            port[0] = NetviewType.sbyte2int(NetviewType.subarray(pktdata, 24, 2));
            port[1] = NetviewType.sbyte2int(NetviewType.subarray(pktdata, 26, 2));

            head.setHeadType(23);
            head.setHeadCrc(null);
            head.setHeadFlag(0);
            head.setHeadSeqn(0);
            head.setHeadSize(0);

            pkt = new DatagramPacket(pktdata, pktdata.length, InetAddress.getByName(nat_ip), port[0]);
            udpfd.send(pkt);
            pkt = new DatagramPacket(pktdata, pktdata.length, InetAddress.getByName(nat_ip), port[1]);
            udpfd.send(pkt);
            // Loops until a type-28 packet arrives and ignores types other than 20 and 28;
            // otherwise only a timeout or other exception ends it.
            while (true) {
                pkt = new DatagramPacket(pktdata, pktdata.length, InetAddress.getByName(nat_ip), 0);
                udpfd.receive(pkt);
                switch (head.getHeadType()) {
                case 20:
                    head.setHeadType(21);
                    head.setHeadCrc(null);
                    head.setHeadFlag(0);
                    head.setHeadSeqn(0);
                    head.setHeadSize(0);
                    pkt = new DatagramPacket(pktdata, pktdata.length, InetAddress.getByName(nat_ip), port[0]);
                    udpfd.send(pkt);
                    break;
                case 28:
                    // The NAT type is the 2-byte value at offset 16 of the type-28 packet.
                    nat = NetviewType.sbyte2int(NetviewType.subarray(pktdata, 16, 2));
                    udpfd.close();
                    return true;
                }
            }
        } catch (Exception e) {
            LOG.error(Throwables.getStackTraceAsString(e));
            udpfd.close();
        }
        return false;
    }
}
