package backend;

import java.util.ArrayList;
import java.util.List;

/** A province, city or district; children are the next level down. */
final class Place {
    int id;
    String name = "";
    List<Place> children = new ArrayList<>();
}
