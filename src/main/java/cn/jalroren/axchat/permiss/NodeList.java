/*
 * Holds the head of a singly linked ChainNode chain and appends each added node at its tail.
 */
package cn.jalroren.axchat.permiss;

public class NodeList {

    ChainNode firstNode;

    public void add(ChainNode node) {
        ChainNode firstNode = this.firstNode;
        if (firstNode != null) {
            // Walks nextNode links from the head to the tail, so each add costs time linear in
            // chain length.
            while (true) {
                ChainNode next = firstNode.nextNode;
                if (next == null) {
                    break;
                }
                firstNode = next;
            }
            firstNode.nextNode = node;
        } else {
            this.firstNode = node;
        }
    }

}
