package cn.jalroren.axchat.permiss;

/**
 * One link of a NodeList: the list appends after the last node.
 */
public class ChainNode {
    ChainNode nextNode;
}
