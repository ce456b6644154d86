package com.weltario.muyu.http.req;

import java.io.Serializable;

/**
 * id 0 inserts a new counter type; any other id updates that type.
 */
public class InsertUpdateJiShuTypeRequest implements Serializable {
    public Long id;
    public String name;
    public String des;
}
