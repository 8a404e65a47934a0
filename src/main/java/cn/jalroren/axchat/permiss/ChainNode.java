package cn.jalroren.axchat.permiss;

/**
 * One link of a NodeList (written from its caller): the list appends after the last node.
 */
public class ChainNode {
    ChainNode nextNode;
}
