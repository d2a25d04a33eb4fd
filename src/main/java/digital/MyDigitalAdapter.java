package digital;

import app.ui.figure.IpAdapter;

/**
 * Grid of the user's own IPs on MyDigitalActivity. The items are the IPBean rows of
 * /zm/ip/myIpList, drawn like the IP selection grid.
 */
public class MyDigitalAdapter extends IpAdapter {
}
