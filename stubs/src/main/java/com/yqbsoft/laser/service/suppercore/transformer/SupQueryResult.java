// Stand-in for the laser platform's page result: a page of rows and the count of matches.
package com.yqbsoft.laser.service.suppercore.transformer;

import java.util.List;

import lombok.Data;

@Data
public class SupQueryResult<T> {
    private List<T> list;
    private long total;
}
